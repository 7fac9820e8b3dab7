// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): info callback.
package com.alivc.player;

public interface MediaPlayerInfoListener {
    void onInfo(int what, int extra);
}
