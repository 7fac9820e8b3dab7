package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.StsPlayInfo;
import com.aliyun.vodplayer.media.VideoInfo;
import com.aliyun.vodplayer.media.VodCredentials;

/**
 * Plain holder pairing a PlaySource, StsPlayInfo, VodCredentials and VideoInfo; setters do no
 * checks, and each getter returns null until its setter has run.
 */
public class PlayerSession {

    private PlaySource listener;

    private StsPlayInfo options;

    private VodCredentials callback;

    private VideoInfo mediaSource;

    public VideoInfo getMediaSource() {
        return mediaSource;
    }

    public void setListener(PlaySource listener) {
        this.listener = listener;
    }

    public void setMediaSource(VideoInfo mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setOptions(StsPlayInfo options) {
        this.options = options;
    }

    public void setCallback(VodCredentials callback) {
        this.callback = callback;
    }

    public StsPlayInfo getOptions() {
        return options;
    }

    public PlaySource getListener() {
        return listener;
    }

    public VodCredentials getCallback() {
        return callback;
    }

}
