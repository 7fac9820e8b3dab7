// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnLoadingListener): loading callbacks.
package com.aliyun.vodplayer.media;

public interface OnLoadingListener {
    void onLoadStart();

    void onLoadEnd();

    void onLoadProgress(int percent);
}
