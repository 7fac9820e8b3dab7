/*
 * Shows one short bottom message at a time, keeping the last toast so that a new call replaces it.
 */
package com.solnenex.medicalonline.util;

import android.view.Gravity;
import android.widget.Toast;

import com.solnenex.medicalonline.application.MyApplication;

/** Short messages near the bottom of the screen, from anywhere (uses the application context). */
public class ToastUtil {

    /**
     * The toast shown last, kept only so the next call can cancel it.
     */
    private static Toast toast;

    /** Shows msg, replacing a message still showing. */
    public static void showBottomToast(String msg) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        // Centred horizontally and lifted 200 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.show();
    }
}
