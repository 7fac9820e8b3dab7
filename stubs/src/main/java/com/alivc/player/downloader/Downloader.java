// Stand-in for the Aliyun player SDK (com.alivc.player.downloader.Downloader): the native downloader. Nothing
// is fetched here (no network, no native code): a started download reports its start, then an error
// (status 19: info 26/13 start, 25 error, 26/14 stop, customData JSON with url and msg).
package com.alivc.player.downloader;

import org.json.JSONException;
import org.json.JSONObject;

public class Downloader {
    private static final int EVENT_GET_INFO = 19, INFO = 26, ERROR = 25, STARTED = 13, STOPPED = 14;
    private final DownloadStatusListener listener;
    private String mp4Path, m3u8Path, m3u8Source, keyIv;
    private int startBlock;
    private String current;

    public Downloader(DownloadStatusListener listener) { this.listener = listener; }

    public void setSaveMp4Path(String path) { mp4Path = path; }

    public void setSaveM3u8Path(String path, String source) { m3u8Path = path; m3u8Source = source; }

    public void setDownloadSourceKey(String iv, int startBlock) { keyIv = iv; this.startBlock = startBlock; }

    public int startDownloadMedia(String url, String format, int m3u8Index) {
        if (mp4Path == null && m3u8Path == null) return -1;
        current = url;
        listener.onStatus(EVENT_GET_INFO, INFO, STARTED, url);
        JSONObject o = new JSONObject();
        try { o.put("url", url); o.put("msg", "download not available"); } catch (JSONException ignored) { }
        listener.onStatus(EVENT_GET_INFO, ERROR, 1, o.toString());
        current = null;
        return 0;
    }

    public void stopDownloadMedia() {
        if (current != null) listener.onStatus(EVENT_GET_INFO, INFO, STOPPED, current);
        current = null;
    }

    public void clearDownloadMedias() { current = null; }
}
