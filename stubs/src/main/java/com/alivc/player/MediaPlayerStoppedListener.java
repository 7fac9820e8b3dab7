// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): stopped callback.
package com.alivc.player;

public interface MediaPlayerStoppedListener {
    void onStopped();
}
