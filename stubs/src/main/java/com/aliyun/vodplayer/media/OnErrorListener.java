// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnErrorListener): error callback (code, kind, message).
package com.aliyun.vodplayer.media;

public interface OnErrorListener {
    void onError(int code, int kind, String msg);
}
