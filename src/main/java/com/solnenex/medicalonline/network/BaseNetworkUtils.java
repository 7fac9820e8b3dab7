/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and which
 * of three kinds it is. A missing service and no active network both count as no network.
 */
package com.solnenex.medicalonline.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's current connection, read from ConnectivityManager. */
public class BaseNetworkUtils {
    public enum NetType {
        WIFI, MOBILE, OTHER
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network can be active while still connecting; only a connected one counts as
        // available.
        return info != null && info.isConnected();
    }

    /** The type of the active connection, or null when there is none. */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) return null;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NetType.MOBILE;
        // Any other connection type, such as ethernet or Bluetooth, maps to OTHER.
        return NetType.OTHER;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
