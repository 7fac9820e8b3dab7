/*
 * Callback interface whose single method signals that automatic playback has started.
 */
package com.aliyun.vodplayer.media;

public interface AutoPlayListener {
    /**
     * 自动播放开始事件
     */
    void onAutoPlayStarted();
}
