/*
 * Wraps an AliVcMediaPlayer that is built only on prepare and can be destroyed and rebuilt.
 * Settings given before it exists (surface, public parameters, cache, loop play) are kept in
 * fields and applied in createPlayer; most other calls act only on a live player and otherwise do
 * nothing or return 0 or null. Player events pass through listeners that read this adapter's
 * listener fields when each event arrives, and PCM data passes through a weakly held forwarder.
 * The usual order is setSource, optional settings, prepare, then play; destroy releases the player
 * and clears every listener but the PCM one.
 */
package com.aliyun.vodplayer.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.alivc.player.MediaPlayerBufferingUpdateListener;
import com.alivc.player.MediaPlayerCompletedListener;
import com.alivc.player.MediaPlayerErrorListener;
import com.alivc.player.MediaPlayerInfoListener;
import com.alivc.player.MediaPlayerPcmDataListener;
import com.alivc.player.MediaPlayerPreparedListener;
import com.alivc.player.MediaPlayerSeekCompleteListener;
import com.alivc.player.MediaPlayerStoppedListener;
import com.alivc.player.MediaPlayerVideoSizeChangeListener;
import com.alivc.player.PlayerLogger;
import com.alivc.player.TBMPlayer;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.core.PlayInfo;
import com.aliyun.vodplayer.media.BufferingUpdateListener;
import com.aliyun.vodplayer.media.OnCompletionListener;
import com.aliyun.vodplayer.media.OnErrorListener;
import com.aliyun.vodplayer.media.OnInfoListener;
import com.aliyun.vodplayer.media.OnPcmDataListener;
import com.aliyun.vodplayer.media.OnPreparedListener;
import com.aliyun.vodplayer.media.OnSeekCompleteListener;
import com.aliyun.vodplayer.media.OnStoppedListener;
import com.aliyun.vodplayer.media.OnVideoSizeChangedListener;

import java.lang.ref.WeakReference;

/**
 * 这个类通过代理的方式封装了AliVcMediaPlayer
 */
public class MediaPlayerAdapter {

    /**
     * Passed to every AliVcMediaPlayer built by createPlayer.
     */
    private Context context = null;
    private AliVcMediaPlayer player = null;
    /**
     * Passed unchanged to every prepare call; no method here changes it.
     */
    private int streamType = 1;
    /**
     * url and key are set by setSource and read by preparePlayer; key is null for plain streams.
     */
    private String url = null;
    private String key = null;
    /**
     * Default loop count passed to prepare; setSource replaces it, resetting it to 10 for plain
     * streams.
     */
    private int circleCount = 10;
    private Surface surface = null;
    /**
     * Used by the next prepare only, then reset to 0.
     */
    private int startPosition = 0;
    /**
     * The cache fields are staged by setPlayingCache while no player exists, and createPlayer
     * applies them only when cacheEnabled is true.
     */
    private boolean cacheEnabled = false;
    private String cacheDir = null;
    private int cacheMaxSize = 0;
    private long cacheDuration = 0;
    private boolean circlePlay = false;
    PublicPraram publicParam = null;
    private static final String TAG = "a";
    /**
     * Static, so it is shared by all adapters. It is read only in createPlayer, so a change
     * affects players created afterwards, not the current one.
     */
    private static boolean nativeLogEnabled = false;

    /**
     * @param context Android中的上下文
     * @Description 传入Android中的上下文
     */
    public MediaPlayerAdapter(Context context) {
        AliyunErrorCode.ALIVC_SUCCESS.getCode();
        this.context = context;
        // The player library is initialized with the context on each construction, before any
        // player is built.
        AliVcMediaPlayer.init(context, "");
    }

    public static void enableNativeLog() {
        nativeLogEnabled = true;
    }

    public static void disableNativeLog() {
        nativeLogEnabled = false;
    }

    /**
     * 创建播放器
     */
    private void createPlayer() {
        PlayerLogger.d(TAG, "initAlivcMediaPlayer surface = " + surface);
        // Builds a new player on the current surface and attaches every listener. It is called
        // only from preparePlayer when no player exists, so the state staged in fields is applied
        // once per player.
        player = new AliVcMediaPlayer(context, surface);
        player.setPublicParameter(publicParam);

        // Each anonymous listener reads the adapter's field when the event arrives, not when it is
        // attached. A listener set after prepare therefore still receives events, and a null field
        // drops the event.
        player.setVideoSizeChangeListener(
                new MediaPlayerVideoSizeChangeListener() {

                    @Override
                    public void onVideoSizeChange(int w, int h) {
                        if (videoSizeListener != null) {
                            videoSizeListener.onVideoSizeChanged(w, h);
                        }
                    }
                });

        player.setBufferingUpdateListener(
                new MediaPlayerBufferingUpdateListener() {

                    @Override
                    public void onBufferingUpdateListener(int percent) {
                        if (bufferingListener != null) {
                            bufferingListener.onBufferingUpdate(percent);
                        }
                    }
                });

        player.setSeekCompleteListener(
                new MediaPlayerSeekCompleteListener() {

                    @Override
                    public void onSeekCompleted() {
                        if (seekListener != null) {
                            seekListener.onSeekComplete();
                        }
                    }
                });

        player.setCompletedListener(
                new MediaPlayerCompletedListener() {

                    @Override
                    public void onCompleted() {
                        if (completionListener != null) {
                            completionListener.onCompletion();
                        }
                    }
                });

        player.setPreparedListener(
                new MediaPlayerPreparedListener() {

                    @Override
                    public void onPrepared() {
                        if (preparedListener != null) {
                            preparedListener.onPrepared();
                        }
                    }
                });

        player.setErrorListener(
                new MediaPlayerErrorListener() {

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (errorListener != null) {
                            // The single player error code is passed as both of the first two
                            // arguments.
                            errorListener.onError(errorCode, errorCode, errorMessage);
                        }
                    }
                });

        player.setInfoListener(
                new MediaPlayerInfoListener() {

                    @Override
                    public void onInfo(int what, int extra) {
                        if (infoListener != null) {
                            infoListener.onInfo(what, extra);
                        }
                    }
                });

        player.setStoppedListener(
                new MediaPlayerStoppedListener() {

                    @Override
                    public void onStopped() {
                        if (stoppedListener != null) {
                            stoppedListener.onStopped();
                        }
                    }
                });

        // PCM data uses a static class holding a weak reference instead of an anonymous one, so
        // the player's listener does not by itself keep the adapter reachable.
        player.setPcmDataListener(new PcmForwarder(this));
        if (nativeLogEnabled) {
            player.enableNativeLog();
        } else {
            player.disableNativeLog();
        }

        // Cache settings are applied only when enabled; otherwise nothing is passed to the player.
        if (cacheEnabled) {
            player.setPlayingCache(true, cacheDir, cacheMaxSize, cacheDuration);
        }

        // Loop play is always reapplied, so a rebuilt player keeps the last setCirclePlay value.
        player.setCirclePlay(circlePlay);
    }

    /**
     * Forwards PCM data to dispatchPcm while the adapter is still reachable; once the adapter has
     * been collected the data is dropped.
     */
    private static class PcmForwarder implements MediaPlayerPcmDataListener {

        private WeakReference<MediaPlayerAdapter> ownerRef;

        public PcmForwarder(MediaPlayerAdapter owner) {
            ownerRef = new WeakReference<MediaPlayerAdapter>(owner);
        }

        @Override
        public void onPcmData(byte[] data, int size) {
            MediaPlayerAdapter owner = ownerRef.get();
            if (owner != null) {
                owner.dispatchPcm(data, size);
            }
        }
    }

    private void destroyPlayer() {
        // Listeners are cleared even when no player exists, so they must be set again before the
        // next prepare if events are wanted; pcmListener is not cleared.
        videoSizeListener = null;
        bufferingListener = null;
        seekListener = null;
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;

        if (player == null) {
            return;
        }
        PlayerLogger.w(TAG, "innerDestroy start");
        player.destroy();
        // Clearing the reference makes the next prepare build a fresh player through createPlayer.
        player = null;
        PlayerLogger.w(TAG, "innerDestroy end");
    }

    private  void stopPlayer() {
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "innerStop");
        player.stop();
    }

    private  void pausePlayer() {
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "innerPause");
        player.pause();
    }

    private  void playOrResume() {
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "innerPlay");
        // A player that reports it is playing gets resume; any other player gets play.
        if (player.isPlaying()) {
            player.resume();
        } else {
            player.play();
        }
    }

    private  void resumePlayer() {
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "innerResume");
        player.resume();
    }

    private  void preparePlayer() {
        // Builds the player on first use or after destroy, then prepares the url and key from
        // setSource; without setSource both are null.
        if (player == null) {
            createPlayer();
        }

        PlayerLogger.d(TAG, "innerPrepare， hasKey = " + (key != null));
        player.prepare(url, startPosition, streamType, key, circleCount);
        // The start position applies to this prepare only; the next one starts from 0 unless
        // setStartPosition is called again.
        startPosition = 0;
    }

    // 获取属性
    public double getDoubleProperty(int id, double defaultValue) {
        // With no player this returns 0, not defaultValue; getLongProperty does the same.
        if (player != null)
            return player.getPropertyDouble(id, defaultValue);
        return 0;
    }

    public long getLongProperty(int id, long defaultValue) {
        if (player != null)
            return player.getPropertyLong(id, defaultValue);
        return 0;
    }

    public Bitmap snapshot() {
        if (player == null) {
            return null;
        }
        return player.snapShot();
    }

    public void setVolume(float volume) {
        if (player != null) {
            // The volume is multiplied by 100 and truncated, so 0.755 becomes 75, which getVolume
            // reports back as 0.75. It is not stored, so it is dropped when no player exists.
            player.setVolume((int) (volume * 100));
        }
    }

    public void setStartPosition(int position) {
        startPosition = position;
    }

    public void setVideoSurface(Surface s) {
        // The surface is kept for the next createPlayer and also pushed to a live player.
        surface = s;
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "setVideoSurface surface = " + surface);
        player.setVideoSurface(surface);
    }

    public void setPublicParameter2(PublicPraram publicParam) {
        // Kept for the next createPlayer and also applied to a live player.
        this.publicParam = publicParam;
        if (player != null) {
            player.setPublicParameter(publicParam);
        }
    }

    public void setSource(PlayInfo urlSource, String userName) {

        String vid = null;
        int circleCount = 10;
        // Only records values for the next prepare. Encrypted streams get a key and loop count
        // from TBMPlayer, built from userName and the stream's rand and plaintext.
        this.url = urlSource.getPlayUrl();
        if (urlSource.isEncrypted()) {
            vid = urlSource.getRand();
            this.key =
                    TBMPlayer.getKey(
                            userName, vid, urlSource.getPlaintext());
            circleCount = TBMPlayer.getCircleCount(userName, vid, "");

        } else {
            this.key = null;
        }
        this.circleCount = circleCount;
    }

    /**
     * 设置画面缩放模式
     *
     * @param mode 等于 SCALE_TO_FIT 的序号时缩放适配, 否则缩放适配裁剪
     */
    public void setScalingMode(int mode) {
        // Ignored with no player and not stored, so it must be called again once prepare has
        // created the player.
        if (player == null) {
            return;
        }
        MediaPlayer.VideoScalingMode scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        // Any mode other than the fit ordinal, including out-of-range values, selects crop.
        if (mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal()) {
            scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        } else {
            scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        }
        player.setVideoScalingMode(scalingMode);
    }

    // OnVideoSizeChangedListener
    private OnVideoSizeChangedListener videoSizeListener = null;

    // OnBufferingUpdateListener
    private BufferingUpdateListener bufferingListener = null;

    // OnSeekCompleteListener
    private OnSeekCompleteListener seekListener = null;

    // OnCompletionListener
    private OnCompletionListener completionListener = null;

    // OnPreparedListener
    private OnPreparedListener preparedListener = null;

    // OnErrorListener
    private OnErrorListener errorListener = null;

    // OnInfoListener
    private OnInfoListener infoListener = null;

    // stopped listener
    private OnStoppedListener stoppedListener = null;

    // PCM data listener
    private OnPcmDataListener pcmListener = null;

    public void setBufferingListener(BufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setPcmListener(OnPcmDataListener listener) {
        pcmListener = listener;
    }

    public void setPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setSeekListener(OnSeekCompleteListener listener) {
        seekListener = listener;
    }

    public void setStoppedListener(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setVideoSizeListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setCirclePlay(boolean enable) {
        // Stored for players built later and applied at once to a live player.
        this.circlePlay = enable;
        if (player != null) {
            player.setCirclePlay(enable);
        }
    }

    public void setPlayingCache(boolean playingCache, String savePath, int maxSizeMB,
                                long maxDurationS) {

        // Values are staged only while no player exists. With a live player they go straight to it
        // and the staged fields keep their earlier values, which a player rebuilt after destroy
        // will use.
        if (player == null) {
            this.cacheEnabled = playingCache;
            this.cacheDir = savePath;
            this.cacheMaxSize = maxSizeMB;
            this.cacheDuration = maxDurationS;
            return;
        }

        player.setPlayingCache(playingCache, savePath, maxSizeMB, maxDurationS);
    }

    public void prepare() {
        preparePlayer();
    }

    /**
     * 设置播放速度
     *
     * @param speed 相对速度
     */
    public void setPlaySpeed(float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    public void seekTo(int time) {
        // seekTo and seekToPosition behave the same; both are ignored before prepare.
        seekToPosition(time);
    }

    public void play() {
        // Does nothing before prepare, since no player exists yet.
        playOrResume();
    }

    public void seekToPosition(int time) {
        if (player == null) {
            return;
        }
        PlayerLogger.d(TAG, "innerSeekTo " + time);
        player.seekTo(time);
    }

    public void resume() {
        resumePlayer();
    }

    public void setMaxBufferDuration(int maxBufferDuration) {
        // Not stored; it has no effect until a player exists, and neither does setTimeout.
        if (player == null) {
            return;
        }

        player.setMaxBufferDuration(maxBufferDuration);
    }

    public void pause() {
        pausePlayer();
    }

    public void stop() {

        stopPlayer();
    }

    public void setTimeout(int value) {
        if (player == null) {
            return;
        }
        player.setTimeout(value);
    }

    public void destroy() {
        destroyPlayer();
    }

    public float getVolume() {
        if (player == null) {
            return 0;
        }
        // Reverses setVolume's scaling; returns 0 with no player.
        return  (player.getVolume()/100.f);
    }

    public int getVideoWidth() {
        if (player == null) {
            return 0;
        }
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        if (player == null) {
            return 0;
        }
        return player.getVideoHeight();
    }

    public int getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public int getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public int getBufferPosition() {
        if (player == null) {
            return 0;
        }
        return player.getBufferPosition();
    }

    public void notifySurfaceChanged() {
        if (player == null) {
            return;
        }
        // Tells the live player its surface changed; ignored before prepare.
        player.setSurfaceChanged();
    }

    /**
     * Called from PcmForwarder; the data is dropped when no PCM listener is set.
     */
    private void dispatchPcm(byte[] data, int size) {
        if (pcmListener != null) {
            pcmListener.onPcmData(data, size);
        }
    }

}
