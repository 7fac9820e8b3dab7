// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnSeekCompleteListener): seek done callback.
package com.aliyun.vodplayer.media;

public interface OnSeekCompleteListener {
    void onSeekComplete();
}
