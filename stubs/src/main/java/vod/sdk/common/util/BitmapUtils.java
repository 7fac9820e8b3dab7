// Stand-in for the Aliyun VOD SDK helper (vod.sdk.common.util.BitmapUtils): saves a bitmap as a JPEG file.
package vod.sdk.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** Writes dir/name.jpg and returns its path, or null when it can't be written. */
    public static String bitmap2File(Bitmap bitmap, String name, String dir) {
        File f = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return f.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
