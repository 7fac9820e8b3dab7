/*
 * Produces a device identifier by trying sources in order: the telephony IMEI, then the Wi-Fi MAC
 * address, then the secure Android ID, and finally a random hex string. Each source returns null
 * when it fails. A candidate is rejected when it is empty or shorter than ten characters.
 * getDeviceId caches the first non-empty result in a static field, so later calls skip the
 * lookups.
 */
package com.alibaba.idst.nls.internal.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DeviceIdentifier {
    /**
     * Cached result; stays null until getDeviceId is first called with a non-null context.
     */
    private static String deviceId;

    private static String resolveDeviceId(Context context) {
        String ret = getIMEI(context);
        // A null IMEI, or one under ten characters, moves the lookup on to the MAC address.
        if (isInvalidId(ret)) {
            ret = getMacId(context);
        }

        // The Android ID step comes last and always returns a non-empty string, so the resolved id
        // is never empty.
        if (isInvalidId(ret)) {
            ret = getAndroidId(context);
        }

        return ret;
    }

    private static String getAndroidId(Context context) {
        String sid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Known broken emulator/device id or too short: fall back to a random id
        if (TextUtils.isEmpty(sid)
                || sid.equals("9774d56d682e549c")
                || sid.length() < 15) {
            // The random id is new on each call, but getDeviceId caches it for the life of the
            // process. toString(16) drops leading zeros, so it can have fewer than 16 hex digits.
            SecureRandom random = new SecureRandom();
            sid = new BigInteger(64, random).toString(16);
        }

        return sid;
    }

    private static String fetchDeviceId(Context context) {
        String ret = null;

        if (TextUtils.isEmpty(ret)) {
            return resolveDeviceId(context);
        }

        return null;
    }

    private static boolean isInvalidId(String id) {
        // For example, a 17-character MAC such as "aa:bb:cc:dd:ee:ff" passes, while null or ""
        // fails.
        return TextUtils.isEmpty(id)
                || id.length() < 10;
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }

        // An empty cache triggers a lookup; once the field is set, it is returned unchanged.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = fetchDeviceId(context);
        }

        return deviceId;
    }

    public static String getIMEI(Context context) {
        if (context == null) {
            return null;
        }

        TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManger == null) {
            return null;
        }
        String imei = null;
        try {
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, is printed and leaves imei null.
            imei = telephonyManger.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getMacId(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifi == null) {
                return null;
            }
            WifiInfo info = wifi.getConnectionInfo();

            if (info == null) {
                return null;
            }
            String mac = info.getMacAddress();
            // The fixed placeholder address counts as no MAC, so the chain moves on. A null
            // context throws inside the try and also yields null.
            return "02:00:00:00:00:00".equals(mac) ? null : mac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
