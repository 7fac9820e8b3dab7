// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnRePlayListener): replay callback.
package com.aliyun.vodplayer.media;

public interface OnRePlayListener {
    void onReplaySuccess();
}
