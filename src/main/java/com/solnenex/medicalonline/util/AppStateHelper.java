/*
 * Stores and reads single values in one private preferences file. Each value has a typed getter
 * and setter pair. Values live until overwritten, and an unset key reads as 0, an empty string or
 * false.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app state kept across screens in SharedPreferences "app_state": the order being paid
 * (read back by the WeChat pay callbacks), the push device token, the fat scale connection and
 * the order context PaySuccessActivity needs.
 */
public class AppStateHelper {

    /**
     * Looked up on every call. Any Context of the app works, since the file is the same for all of
     * them.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put sees the new value.
     */
    private static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putOrderType(Context context, int orderType) { putInt(context, "order_type", orderType); }

    /**
     * 0 means no order type was stored; callers cannot tell that apart from a stored 0.
     */
    public static int getOrderType(Context context) { return sp(context).getInt("order_type", 0); }

    public static void putOrderId(Context context, int orderId) { putInt(context, "order_id", orderId); }

    public static int getOrderId(Context context) { return sp(context).getInt("order_id", 0); }

    public static void putDiagId(Context context, int diagId) { putInt(context, "diag_id", diagId); }

    public static int getDiagId(Context context) { return sp(context).getInt("diag_id", 0); }

    /**
     * Stored under "from_send_mind" even though the parameter is named orderId.
     */
    public static void putFromSendMind(Context context, int orderId) { putInt(context, "from_send_mind", orderId); }

    public static int getFromSendMind(Context context) { return sp(context).getInt("from_send_mind", 0); }

    public static void putSuitHospitalid(Context context, int hospitalId) { putInt(context, "suit_hospital_id", hospitalId); }

    public static int getSuitHospitalid(Context context) { return sp(context).getInt("suit_hospital_id", 0); }

    /** "id,live_status,screen_status" of the live the user is paying for. */
    public static void putLiveStatus(Context context, String status) { putString(context, "live_status", status); }

    /**
     * Empty when nothing was stored. Callers splitting the comma text must handle the empty
     * string.
     */
    public static String getLiveStatus(Context context) { return sp(context).getString("live_status", ""); }

    public static void putDeviceToken(Context context, String token) { putString(context, "device_token", token); }

    public static String getDeviceToken(Context context) { return sp(context).getString("device_token", ""); }

    public static void putFatIsConnect(Context context, boolean connected) { sp(context).edit().putBoolean("fat_is_connect", connected).apply(); }

    /**
     * False until a connection has been recorded.
     */
    public static boolean getFatIsConnect(Context context) { return sp(context).getBoolean("fat_is_connect", false); }
}
