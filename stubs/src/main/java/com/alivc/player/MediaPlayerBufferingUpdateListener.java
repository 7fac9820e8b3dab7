// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): buffering callback.
package com.alivc.player;

public interface MediaPlayerBufferingUpdateListener {
    void onBufferingUpdateListener(int percent);
}
