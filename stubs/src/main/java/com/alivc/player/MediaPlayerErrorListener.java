// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): error callback.
package com.alivc.player;

public interface MediaPlayerErrorListener {
    void onError(int errorCode, String msg);
}
