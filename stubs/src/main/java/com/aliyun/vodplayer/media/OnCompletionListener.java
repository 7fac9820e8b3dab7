// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnCompletionListener): playback completed callback.
package com.aliyun.vodplayer.media;

public interface OnCompletionListener {
    void onCompletion();
}
