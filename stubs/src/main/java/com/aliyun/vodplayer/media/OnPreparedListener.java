// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnPreparedListener): prepared callback.
package com.aliyun.vodplayer.media;

public interface OnPreparedListener {
    void onPrepared();
}
