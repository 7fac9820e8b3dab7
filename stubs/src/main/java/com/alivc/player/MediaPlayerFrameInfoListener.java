// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): first frame callback.
package com.alivc.player;

public interface MediaPlayerFrameInfoListener {
    void onFrameInfoListener();
}
