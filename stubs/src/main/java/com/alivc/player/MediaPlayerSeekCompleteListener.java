// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): seek done callback.
package com.alivc.player;

public interface MediaPlayerSeekCompleteListener {
    void onSeekCompleted();
}
