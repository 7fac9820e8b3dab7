// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnInfoListener): info callback.
package com.aliyun.vodplayer.media;

public interface OnInfoListener {
    void onInfo(int what, int extra);
}
