// Stand-in for the Aliyun player SDK (com.alivc.player.logreport.UrlSender): log event sender. Reports stay on
// the device (no network here): they go to the log.
package com.alivc.player.logreport;

import android.net.Uri;

import com.alivc.player.PlayerLogger;

public class UrlSender {
    public static void sendUrl(String url) { PlayerLogger.d("UrlSender", url); }

    public static String urlEncode(String s) { return Uri.encode(s); }
}
