// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnFirstFrameStartListener): first frame shown callback.
package com.aliyun.vodplayer.media;

public interface OnFirstFrameStartListener {
    void onFirstFrameStart();
}
