// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): prepared callback.
package com.alivc.player;

public interface MediaPlayerPreparedListener {
    void onPrepared();
}
