/*
 * Avatar photo handling in a fixed folder on external storage. createImageName and createImageFile
 * give a target file, intentImageCapture asks the camera to write into it, and intentChooseImg
 * picks an existing image from the gallery. saveImage writes a bitmap as a JPEG. The same File
 * given to the camera intent must be kept to read the photo back when the camera returns.
 */
package com.solnenex.medicalonline.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Avatar photos: the folder they go to, a file for the camera to write, the camera and gallery
 * intents, and saving a downscaled copy.
 */
public class ImageUtil2 {

    /**
     * Computed once when the class loads; IMAGE_DIR and IMAGE_PATH hold the same string, which
     * ends in a slash.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory().getPath() + "/medicalonline/image/";
    public static final String IMAGE_DIR = imageDir;
    public static final String IMAGE_PATH = imageDir;

    /** A new name from the current time, e.g. "IMG_20240131_154501". */
    public static String createImageName() {
        // The name has one-second resolution, so two names made within the same second are equal
        // and the second photo overwrites the first.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    }

    /** The file name + ".jpg" in dir (created if missing); the file itself is not created. */
    public static File createImageFile(String dir, String name) {
        File folder = new File(dir);
        // mkdirs also creates missing parents such as medicalonline/; if it fails, the path is
        // still returned and the failure surfaces when the file is written.
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, name + ".jpg");
    }

    /** Camera intent writing the photo into file. */
    public static Intent intentImageCapture(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full-size photo into this file, and the returned
        // intent need not carry a bitmap, so the caller reads the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /** Gallery intent picking one image. */
    public static Intent intentChooseImg() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** Writes bitmap into file as a JPEG (quality 90). */
    public static void saveImage(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100; try-with-resources closes the stream after compress has
            // written it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure is only logged, and the file may then be missing or partial.
            e.printStackTrace();
        }
    }
}
