// Stand-in for the Aliyun player SDK (com.alivc.player.PlayerLogger): logging to android.util.Log, switchable.
package com.alivc.player;

import android.util.Log;

public class PlayerLogger {
    private static boolean enabled = true;

    public static void enableLog() { enabled = true; }

    public static void disableLog() { enabled = false; }

    public static void d(String tag, String msg) { if (enabled) Log.d(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { if (enabled) Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { if (enabled) Log.e(tag, String.valueOf(msg)); }
}
