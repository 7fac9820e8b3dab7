/*
 * Checks for a file's existence and deletes a file by path; both return false for a null path
 * instead of throwing.
 */
package com.solnenex.medicalonline.util;

import java.io.File;

/** Files by path. */
public class FileUtil {

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file at path; false if there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // isFile is false for a directory, so a folder path is never deleted.
        return file.isFile() && file.delete();
    }
}
