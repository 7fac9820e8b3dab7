/*
 * Decodes photos downscaled to save memory, writes bitmaps to cache files, and converts bitmaps to
 * and from Base64. getSmallBitmap reads the image file twice: first for its size only, then to
 * decode at the computed sample size. The file and Base64 helpers are independent of each other.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.solnenex.medicalonline.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for uploads: a picked photo is decoded downscaled (getSmallBitmap), written as a
 * JPEG (saveBitmap) and, for chat and print previews, turned into or out of Base64 text.
 */
public class BitmapUtil {

    /**
     * Target size for getSmallBitmap. The decoded image stays at least this large when the source
     * is.
     */
    private static final int MAX_WIDTH = 480, MAX_HEIGHT = 800;

    /** Decodes the image file at filePath, sampled down by powers of two to about 480x800. */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight for the size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // The sample size doubles only while both halved sides still meet the target. A 3000x4000
        // photo goes 1, 2, 4, then stops because 4000 / 8 is below 800, so it decodes at 750x1000.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Writes bitmap as a JPEG (quality 80) named name + ".jpg" into the app's external cache
     * folder (its cache folder when there is none) and returns the file's path.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        Context context = MyApplication.getInstance();
        // getExternalCacheDir is null when external storage is unavailable, and the internal cache
        // is used then. The same name overwrites the earlier file.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name + ".jpg");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** The bitmap as a Base64 JPEG (quality 100), or null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG output, unlike the 80 used for saved files.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Decodes Base64 image text (a "data:...;base64," prefix is skipped); null if it is no image. */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) return null;
        int comma = base64Data.indexOf("base64,");
        // "base64," is 7 characters long, so adding 7 to its index starts decoding right after the
        // prefix.
        if (comma >= 0) base64Data = base64Data.substring(comma + 7);
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
