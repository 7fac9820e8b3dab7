// Stand-in for the Aliyun player SDK (com.alivc.player.downloader.DownloadStatusListener): status callback of the downloader.
package com.alivc.player.downloader;

public interface DownloadStatusListener {
    int onStatus(int what, int arg0, int arg1, String customData);
}
