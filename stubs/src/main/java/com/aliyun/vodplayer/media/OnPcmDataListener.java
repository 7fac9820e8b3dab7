// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnPcmDataListener): PCM data callback.
package com.aliyun.vodplayer.media;

public interface OnPcmDataListener {
    void onPcmData(byte[] data, int size);
}
