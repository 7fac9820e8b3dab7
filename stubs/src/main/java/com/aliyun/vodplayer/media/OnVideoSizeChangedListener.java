// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnVideoSizeChangedListener): video size callback.
package com.aliyun.vodplayer.media;

public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
