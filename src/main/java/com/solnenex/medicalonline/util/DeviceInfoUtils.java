/*
 * Reads two per-install values. The first is a device identifier, falling back from the telephony
 * IMEI to ANDROID_ID when the IMEI is unavailable. The second is a text entry read directly out of
 * the app's own APK as a zip file. Both methods swallow failures and return "" rather than
 * throwing, so callers only have to check for empty text.
 */
package com.solnenex.medicalonline.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Device identity and the data the installed APK carries for this install. */
public class DeviceInfoUtils {

    /**
     * The device's IMEI; where the system refuses it (no READ_PHONE_STATE, or Android 10 and
     * later) the ANDROID_ID stands in, so the value is never null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getRealIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws a SecurityException when the permission is missing or the
            // platform withholds it, which the catch below absorbs; devices without telephony give
            // null.
            if (tm != null) id = tm.getDeviceId();
        } catch (Exception e) {
            // not allowed on this device
        }
        // An empty IMEI is treated like a missing one.
        if (id == null || id.equals("")) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * The text of the META-INF/matainfo entry of the installed APK: JSON a distribution channel
     * writes into the package (e.g. {"exten_code":"..."}, the referrer's share code). "" when the
     * APK has no such entry.
     */
    public static String getMatainfoData(Context context) {
        // sourceDir is the path of the installed base APK, which the app can open as a zip;
        // try-with-resources closes it on every path, including the early return.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/matainfo");
            if (entry == null) return "";
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                // Whitespace and line breaks around the JSON are removed before it is returned.
                return out.toString("UTF-8").trim();
            }
        } catch (Exception e) {
            // Any failure opening or reading the APK counts as no data.
            return "";
        }
    }
}
