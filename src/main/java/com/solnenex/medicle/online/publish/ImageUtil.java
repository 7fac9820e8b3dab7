/*
 * Scales pictures and writes them out as JPEG files for upload, returning null instead of throwing
 * when a file can't be made.
 */
package com.solnenex.medicle.online.publish;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Image helpers of the publish screens: scale a picture down and keep it as a JPEG file. */
public class ImageUtil {

    /** The bitmap scaled to width x height pixels. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // Sizes below 1 become 1, because createScaledBitmap rejects zero or negative sizes; the
        // aspect ratio is not kept, and true asks for filtered scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * Writes the bitmap as dir/name.jpg (the folder is made if missing) and returns that file, or
     * null if it could not be written.
     */
    public static File savePhotoToSDCard(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // An existing file of that name is overwritten.
        File file = new File(folder, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            // A partly written file is removed before null is returned.
            file.delete();
            return null;
        }
    }
}
