/*
 * Writes tagged log lines through android.util.Log, controlled by one shared Settings object. init
 * sets the tag prefix and hands back that object, so callers can chain the other options; every
 * later call to i or json reads it. Each entry is built as the optional thread line, then the
 * caller's stack frames from header, then the message.
 */
package com.solnenex.medicalonline.util.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's log: entries go to android.util.Log under "<app tag>-<tag>", preceded by the calling
 * thread (unless hidden) and the last methodCount calling methods; json pretty-prints JSON text.
 */
public class AppLogger {
    /**
     * The only instance, shared by all calls; a change applies to every entry logged afterwards.
     */
    private static final Settings settings = new Settings();

    public static class Settings {
        String tag = "AppLogger";
        /**
         * How many frames of the call stack, starting at the caller, head each entry.
         */
        int methodCount = 2;
        boolean showThreadInfo = true;
        LogLevel logLevel = LogLevel.FULL;

        public Settings setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings hideThreadInfo() {
            showThreadInfo = false;
            return this;
        }

        public Settings setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    /**
     * Changes the shared settings in place; for example, init("App").setMethodCount(1) tags
     * entries "App-<tag>" and shows one frame.
     */
    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static void i(String tag, String message) {
        // Checked first, so a silenced logger never builds the stack header.
        if (settings.logLevel == LogLevel.NONE) return;
        Log.i(settings.tag + "-" + tag, header() + message);
    }

    public static void json(String tag, String json) {
        if (settings.logLevel == LogLevel.NONE) return;
        String text = json;
        try {
            // A null text also fails here and is caught, so it is logged as "null".
            String t = json.trim();
            // Reindents with two spaces per level; text starting with neither bracket is left
            // unchanged.
            if (t.startsWith("{")) text = new JSONObject(t).toString(2);
            else if (t.startsWith("[")) text = new JSONArray(t).toString(2);
        } catch (Exception e) {
            // not JSON: logged as it is
        }
        // JSON goes out at debug level, while plain messages go out at info.
        Log.d(settings.tag + "-" + tag, header() + text);
    }

    private static String header() {
        StringBuilder sb = new StringBuilder();
        if (settings.showThreadInfo) sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        // A new Throwable's trace starts at this method, followed by i or json and then by their
        // caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // The loop below skips every AppLogger frame, so the first line shown is the code that
        // called the logger.
        int start = 0;
        while (start < trace.length && trace[start].getClassName().equals(AppLogger.class.getName())) start++;
        // With methodCount 2, the caller and the caller's own caller are listed; with 0, only the
        // thread line remains.
        for (int i = start; i < trace.length && i < start + settings.methodCount; i++) {
            StackTraceElement el = trace[i];
            sb.append(el.getClassName()).append('.').append(el.getMethodName())
                    .append(" (").append(el.getFileName()).append(':').append(el.getLineNumber()).append(")\n");
        }
        return sb.toString();
    }
}
