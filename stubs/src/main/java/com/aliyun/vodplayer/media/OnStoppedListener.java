// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnStoppedListener): stopped callback.
package com.aliyun.vodplayer.media;

public interface OnStoppedListener {
    void onStopped();
}
