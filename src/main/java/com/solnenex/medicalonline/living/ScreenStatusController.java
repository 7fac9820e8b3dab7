/*
 * Registers one BroadcastReceiver for the screen-on and screen-off broadcasts on the given context
 * and passes each one to the listener. The listening flag records the registration, so stopListen
 * unregisters only after startListen.
 */
package com.solnenex.medicalonline.living;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the player screens when the screen goes on or off (system screen broadcasts), between
 * startListen and stopListen.
 */
public class ScreenStatusController {
    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private ScreenStatusListener listener;
    private boolean listening;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // With no listener set, broadcasts are dropped; the listener can be set before or
            // after startListen.
            if (listener == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) listener.onScreenOn();
            else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) listener.onScreenOff();
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        // The guard avoids the IllegalArgumentException Android throws when a receiver that is not
        // registered is unregistered, e.g. stopListen without startListen.
        if (listening) context.unregisterReceiver(receiver);
        listening = false;
    }
}
