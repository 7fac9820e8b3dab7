/*
 * Reports whether the active network is a connected Wi-Fi network, either as a boolean or as the
 * "1"/"0" text the home request sends.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The current connection. */
public class NetworkUtil {

    /** Whether the active connection is Wi-Fi. */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No network, a network still connecting, and mobile data all count as not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "1" on Wi-Fi, "0" otherwise, as the home request's is_wifi parameter. */
    public static String isNetWifi(Context context) {
        return isWifi(context) ? "1" : "0";
    }
}
