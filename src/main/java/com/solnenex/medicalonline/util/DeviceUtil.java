/*
 * Plain reads of android.os.Build constants, which stay fixed while the process lives, so callers
 * can query them as often as they like.
 */
package com.solnenex.medicalonline.util;

import android.os.Build;

/** The device as reported with feedback and device registration. */
public class DeviceUtil {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The Android version, e.g. "13". */
    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
