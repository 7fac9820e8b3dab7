// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): completion callback.
package com.alivc.player;

public interface MediaPlayerCompletedListener {
    void onCompleted();
}
