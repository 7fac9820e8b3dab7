/*
 * Holds the inputs for one playback: the play source, the STS play info, the VOD credentials and a
 * VideoInfo kept under the name mediaSource. It is a plain mutable holder with no validation. Each
 * field stays null until its setter runs, and each getter returns the stored reference, so a later
 * setter replaces what earlier readers will see next time.
 */
package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.StsPlayInfo;
import com.aliyun.vodplayer.media.VideoInfo;
import com.aliyun.vodplayer.media.VodCredentials;

public class PlayerSession {

    private PlaySource playSource;

    private StsPlayInfo stsPlayInfo;

    private VodCredentials credentials;

    private VideoInfo mediaSource;

    public VideoInfo getMediaSource() {
        return mediaSource;
    }

    public void setPlaySource(PlaySource playSource) {
        this.playSource = playSource;
    }

    public void setMediaSource(VideoInfo mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setStsPlayInfo(StsPlayInfo stsPlayInfo) {
        this.stsPlayInfo = stsPlayInfo;
    }

    public void setCredentials(VodCredentials credentials) {
        this.credentials = credentials;
    }

    public StsPlayInfo getStsPlayInfo() {
        return stsPlayInfo;
    }

    public PlaySource getPlaySource() {
        return playSource;
    }

    public VodCredentials getCredentials() {
        return credentials;
    }

}
