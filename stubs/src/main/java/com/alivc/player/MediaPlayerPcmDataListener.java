// Stand-in for the Aliyun player SDK (com.alivc.player, native code not available): PCM data callback.
package com.alivc.player;

public interface MediaPlayerPcmDataListener {
    void onPcmData(byte[] data, int size);
}
