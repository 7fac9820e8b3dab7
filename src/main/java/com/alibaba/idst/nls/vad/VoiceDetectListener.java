package com.alibaba.idst.nls.vad;

/**
 * 端点检测监听
 */

public interface VoiceDetectListener {

    /**
     * 有效语音监听
     */
    void onVoiceDetected(byte[] data, int length);

    /**
     * 语音结束
     */
    void onVoiceEnd();

    /**
     * 无效录音监听
     */
    void onNoneEffectiveRecord();

}
