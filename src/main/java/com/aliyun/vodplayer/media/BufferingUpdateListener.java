package com.aliyun.vodplayer.media;

/**
 * Registered through AliyunVodPlayer.setOnBufferingUpdateListener and receives a single int.
 */
public interface BufferingUpdateListener {
    /**
     * Buffering跟新回调方法
     *
     * @param percent 当前Buffering的进度百分比
     */
    void onBufferingUpdate(int percent);
}
