/*
 * Abstract base for play sources, plus a factory. Each create overload wraps its input in a new
 * PlayerSession and returns the subclass that handles that kind of input. The owner sets a
 * FlowCallback and then calls load; the subclass reports through that callback once media info is
 * ready or has failed, and the owner then reads getMediaInfo, getQuality and createQualityChooser.
 */
package com.aliyun.vodplayer.core;

import android.content.Context;

import com.aliyun.vodplayer.core.StsVidPlayer;
import com.aliyun.vodplayer.core.PlayInfoPlayer;
import com.aliyun.vodplayer.core.OdVideoSource;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.StsPlayInfo;
import com.aliyun.vodplayer.media.VideoInfo;
import com.aliyun.vodplayer.media.VodCredentials;

/**
 * 播放的抽象类<br/>
 * 给播放器提供基础的类型
 */
public abstract class PlayerFlow {

    /**
     * Set by the owner before load and read by subclasses when their work finishes; the credential
     * flow skips reporting when it is null.
     */
    protected FlowCallback callback;
    /**
     * Defaults to true; the credential flow uses it to choose between a worker request with
     * main-thread results and a synchronous request.
     */
    private boolean autoPlay = true;


    protected PlayerFlow() {
    }

    /**
     * 根据播放凭证信息来生成播放源
     *
     * @param context 上下文句柄
     * @param videoInfo 播放凭证信息
     */
    public static PlayerFlow create(Context context, VideoInfo videoInfo) {

        PlayerSession info = new PlayerSession();
        info.setMediaSource(videoInfo);

        return new AuthPlayerFlow(context, info);
    }

    /**
     * 根据STS 认证信息来生成播放器
     *
     * @param context 上下文句柄
     * @param playInfo STS 认证信息
     */
    public static PlayerFlow create(Context context, StsPlayInfo playInfo) {

        PlayerSession info = new PlayerSession();
        info.setStsPlayInfo(playInfo);

        return new PlayInfoPlayer(context, info);
    }

    /**
     * 根据鉴权信息来生成播放源
     *
     * @param context 上下文句柄
     * @param credentials 鉴权信息
     */
    public static PlayerFlow create(Context context, VodCredentials credentials) {
        PlayerSession info = new PlayerSession();
        info.setCredentials(credentials);

        return new StsVidPlayer(context, info);
    }

    /**
     * 根据播放源来生成播放器
     *
     * @param source 播放源
     */
    public static PlayerFlow create( PlaySource source) {

        PlayerSession info = new PlayerSession();
        info.setPlaySource(source);

        return new OdVideoSource(info);
    }

    public void setCallback(FlowCallback sourceCallback) {
        callback = sourceCallback;
    }

    /**
     * Null-safe: a null flow counts as having no source, which startPreparing relies on before
     * calling load.
     */
    public static boolean hasSource(PlayerFlow source) {
        if (source != null && source.hasSetSource()) {
            return true;
        }
        return false;
    }

    public void setAutoPlay2(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public abstract boolean isForceQuality();

    public abstract void load();

    public abstract String getQuality();

    public abstract MediaInfo getMediaInfo();

    /**
     * 创建清晰度选取器
     */
    public abstract QualitySelector createQualityChooser();

    protected abstract boolean hasSetSource();

    /**
     * 播放源的回调接口
     */
    public interface FlowCallback {

        /**
         * 请求失败的错误
         */
        void onError(int code, String msg, String requestId);

        /**
         * mediainfo 都拿到了
         */
        void onSuccess(String requestId);
    }

}
