/*
 * Names one folder on external storage for the publish screens and deletes files from it by name,
 * by path, or all at once. All deletions are quiet: a missing file or folder, or a failed delete,
 * changes nothing and reports nothing.
 */
package com.solnenex.medicle.online.publish;

import android.os.Environment;

import java.io.File;

/**
 * The folder where publish screens keep the scaled copies of the pictures they send, and its
 * clean-up. IMAGE_DIR, imageDir, photoDir and SAVE_PATH are that one folder under the names the
 * screens use.
 */
public class PublishFileUtil {
    /**
     * Built once when the class loads; the trailing slash lets callers append a file name
     * directly.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/MedicalOnline/publish/";
    public static final String imageDir = IMAGE_DIR;
    public static final String photoDir = IMAGE_DIR;
    public static final String SAVE_PATH = IMAGE_DIR;

    /** Deletes the file of that name (as savePhotoToSDCard named it, "name.jpg") from the folder. */
    public static void delFile(String fileName) {
        // fileName needs its extension; for example, "a.jpg" deletes IMAGE_DIR + "a.jpg".
        deleteFile(IMAGE_DIR + fileName);
    }

    /** Deletes the file at that path, if it is one. */
    public static void deleteFile(String path) {
        File file = new File(path);
        // Folders and missing paths are skipped.
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Empties the folder of its files and removes it. */
    public static void deleteDir() {
        File dir = new File(IMAGE_DIR);
        // Null when the folder doesn't exist or can't be listed.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are left in place.
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
        // Removes the folder only if it is now empty; otherwise the folder stays.
        dir.delete();
    }
}
