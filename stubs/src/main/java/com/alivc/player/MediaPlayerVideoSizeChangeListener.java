// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): video size callback.
package com.alivc.player;

public interface MediaPlayerVideoSizeChangeListener {
    void onVideoSizeChange(int width, int height);
}
