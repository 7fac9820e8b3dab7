// Stand-in for the Aliyun player SDK (com.alivc.player.AliVcMediaPlayer): the native renderer. It decodes
// nothing; it keeps the player's state (prepared, playing, paused, stopped, released) and position, and calls
// its listeners on the main thread as a player does.
package com.alivc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.alivc.player.logreport.PublicPraram;

import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer {
    private static final int IDLE = 0, PREPARED = 1, PLAYING = 2, PAUSED = 3, STOPPED = 4, COMPLETED = 5, RELEASED = 6;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> debugInfo = new HashMap<>();
    private final long createTime = System.currentTimeMillis();
    private Surface surface;
    private int state = IDLE;
    private String url;
    private int duration;
    private int basePosition;
    private long playStart;
    private int volume = 100;
    private float speed = 1f;
    private boolean circlePlay;
    private boolean nativeLog;
    private MediaPlayer.VideoScalingMode scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private PublicPraram publicParameter;
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayerPcmDataListener pcmDataListener;

    /**
     * Does nothing here; the real init sets up the SDK with the business id.
     */
    public static void init(Context context, String businessId) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView view) {
        this(context, view == null ? null : view.getHolder().getSurface());
    }

    public AliVcMediaPlayer(Context context, Surface surface) {
        this.surface = surface;
        debugInfo.put("create_player", String.valueOf((double) createTime));
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) { preparedListener = l; }
    public void setErrorListener(MediaPlayerErrorListener l) { errorListener = l; }
    public void setCompletedListener(MediaPlayerCompletedListener l) { completedListener = l; }
    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) { seekCompleteListener = l; }
    public void setStoppedListener(MediaPlayerStoppedListener l) { stoppedListener = l; }
    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener l) { bufferingUpdateListener = l; }
    public void setFrameInfoListener(MediaPlayerFrameInfoListener l) { frameInfoListener = l; }
    public void setInfoListener(MediaPlayerInfoListener l) { infoListener = l; }
    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener l) { videoSizeChangeListener = l; }
    public void setPcmDataListener(MediaPlayerPcmDataListener l) { pcmDataListener = l; }

    public void enableNativeLog() { nativeLog = true; }
    public void disableNativeLog() { nativeLog = false; }
    public void setPublicParameter(PublicPraram p) { publicParameter = p; }
    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) { scalingMode = mode; }
    public void setVideoSurface(Surface s) { surface = s; }
    public void releaseVideoSurface() { surface = null; }
    public void setSurfaceChanged() { }
    public void setCirclePlay(boolean circle) { circlePlay = circle; }
    /**
     * These three ignore their arguments here, so no cache is written and no load ever times out,
     * unlike the real player.
     */
    public void setPlayingCache(boolean enable, String dir, int maxSizeMB, long maxDurationS) { }
    public void setMaxBufferDuration(int ms) { }
    public void setTimeout(int ms) { }
    public void setPlaySpeed(float s) { basePosition = getCurrentPosition(); playStart = SystemClock.uptimeMillis(); speed = s; }
    public void setVolume(int v) { volume = v; }
    public int getVolume() { return volume; }
    /**
     * Always 0 here because nothing is decoded, while the real player reports the video's size
     * once prepared.
     */
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    /**
     * Always null here, while the real player returns a bitmap of the current frame.
     */
    public Bitmap snapShot() { return null; }
    /**
     * No property is read here; the given default comes back for every id.
     */
    public double getPropertyDouble(int id, double defaultValue) { return defaultValue; }
    public long getPropertyLong(int id, long defaultValue) { return defaultValue; }
    public Map<String, String> getAllDebugInfo() { return new HashMap<>(debugInfo); }

    /** Opens the url (nothing is decoded, the duration stays unknown) and reports prepared. */
    public void prepare(String url, int startPosition, int streamType, String key, int circleCount) {
        if (state == RELEASED) return;
        if (TextUtils.isEmpty(url)) {
            final AliyunErrorCode c = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
            handler.post(new Runnable() { public void run() { if (errorListener != null) errorListener.onError(c.getCode(), c.name()); } });
            return;
        }
        this.url = url;
        duration = 0;
        basePosition = Math.max(startPosition, 0);
        state = PREPARED;
        debugInfo.put("open-url", String.valueOf((double) (System.currentTimeMillis() - createTime)));
        handler.post(new Runnable() { public void run() { if (state == PREPARED && preparedListener != null) preparedListener.onPrepared(); } });
    }

    public void prepareAndPlay(String url) {
        prepare(url, 0, 0, null, 10);
        if (state == PREPARED) play();
    }

    public void play() {
        if (state == IDLE || state == RELEASED || state == PLAYING) return;
        if (state == STOPPED || state == COMPLETED) basePosition = 0;
        state = PLAYING;
        playStart = SystemClock.uptimeMillis();
        handler.post(new Runnable() { public void run() {
            if (state != PLAYING) return;
            if (bufferingUpdateListener != null) bufferingUpdateListener.onBufferingUpdateListener(100);
            if (frameInfoListener != null) frameInfoListener.onFrameInfoListener();
        } });
    }

    public void resume() { if (state == PAUSED) { state = PLAYING; playStart = SystemClock.uptimeMillis(); } }

    public void pause() {
        if (state != PLAYING) return;
        basePosition = getCurrentPosition();
        state = PAUSED;
    }

    public void stop() {
        if (state == IDLE || state == RELEASED || state == STOPPED) return;
        basePosition = getCurrentPosition();
        state = STOPPED;
        handler.post(new Runnable() { public void run() { if (stoppedListener != null) stoppedListener.onStopped(); } });
    }

    public void destroy() {
        state = RELEASED;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int position) {
        if (state == IDLE || state == RELEASED) return;
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        playStart = SystemClock.uptimeMillis();
        handler.post(new Runnable() { public void run() { if (seekCompleteListener != null) seekCompleteListener.onSeekCompleted(); } });
    }

    public boolean isPlaying() { return state == PLAYING; }

    /** Position in ms: where playback was left plus the time played since, up to the duration when one is known. */
    public int getCurrentPosition() {
        long p = basePosition;
        if (state == PLAYING) p += (long) ((SystemClock.uptimeMillis() - playStart) * speed);
        if (duration > 0 && p >= duration) {
            p = duration;
            if (state == PLAYING) complete();
        }
        return (int) p;
    }

    private void complete() {
        if (circlePlay) { basePosition = 0; playStart = SystemClock.uptimeMillis(); return; }
        basePosition = duration;
        state = COMPLETED;
        handler.post(new Runnable() { public void run() { if (completedListener != null) completedListener.onCompleted(); } });
    }

    /**
     * Stays 0 after every prepare here, while the real player reports the media length; while it
     * is 0, getCurrentPosition never clamps and completion is never reached.
     */
    public int getDuration() { return duration; }

    public int getBufferPosition() { return state == IDLE || state == RELEASED ? 0 : getCurrentPosition(); }
}
