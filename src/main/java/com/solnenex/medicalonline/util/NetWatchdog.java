/*
 * Registers a CONNECTIVITY_ACTION receiver between startWatch and stopWatch and sorts the active
 * network into none, Wi-Fi or mobile. Each broadcast is compared with the type saved in lastType.
 * Only three changes reach the listener: Wi-Fi to mobile, mobile to Wi-Fi, and any type to none;
 * other changes, such as none to Wi-Fi, only update lastType. The watching flag makes repeated
 * start or stop calls harmless.
 */
package com.solnenex.medicalonline.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection while a video plays and tells the listener when it goes from Wi-Fi to
 * mobile data, back to Wi-Fi, or away.
 */
public class NetWatchdog {

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    /**
     * Any connected network other than Wi-Fi counts as MOBILE.
     */
    private static final int NONE = 0, WIFI = 1, MOBILE = 2;

    private final Context context;
    private NetChangeListener listener;
    private int lastType;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int type = currentType();
            // Broadcasts that report the same type as before, which arrive repeatedly, are dropped
            // here.
            if (listener != null && type != lastType) {
                if (type == NONE) listener.onNetDisconnected();
                else if (type == MOBILE && lastType == WIFI) listener.onWifiTo4G();
                else if (type == WIFI && lastType == MOBILE) listener.on4GToWifi();
            }
            // Updated even without a listener, so a listener set later is compared against the
            // real current type.
            lastType = type;
        }
    };

    public NetWatchdog(Context context) {
        // The application context keeps the watchdog from holding on to an activity, and
        // registration and unregistration both use this same context.
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    private int currentType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public void startWatch() {
        if (watching) return;
        // The type is read before registering, so the sticky broadcast delivered at registration
        // matches it and triggers no callback.
        lastType = currentType();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (!watching) return;
        // Unregistering a receiver that was never registered throws, which the watching flag
        // prevents.
        context.unregisterReceiver(receiver);
        watching = false;
    }
}
