// Stand-in for the Aliyun player demo widget (com.aliyun.vodplayerview.widget.AliyunVodPlayerView): a surface
// with a play/pause button over the AliVcMediaPlayer stand-in (which decodes nothing). It plays a local source
// (a url), at once when auto play is on, else when the button is tapped.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayerCompletedListener;
import com.alivc.player.MediaPlayerFrameInfoListener;
import com.alivc.player.MediaPlayerPreparedListener;
import com.alivc.player.MediaPlayerStoppedListener;
import com.aliyun.vodplayer.media.OnChangeQualityListener;
import com.aliyun.vodplayer.media.OnCompletionListener;
import com.aliyun.vodplayer.media.OnFirstFrameStartListener;
import com.aliyun.vodplayer.media.OnPreparedListener;
import com.aliyun.vodplayer.media.OnStoppedListener;
import com.aliyun.vodplayer.media.PlaySource;

import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme { Orange }

    private final SurfaceView surfaceView;
    private final TextView playButton;
    private final AliVcMediaPlayer player;
    private Theme theme;
    private boolean autoPlay;
    private boolean prepared;
    private boolean pausedByStop;
    private PlaySource source;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnFirstFrameStartListener firstFrameListener;
    private OnChangeQualityListener changeQualityListener;
    private OnStoppedListener stoppedListener;

    public AliyunVodPlayerView(Context context) { this(context, null); }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new TextView(context);
        playButton.setTextColor(0xffffffff);
        playButton.setPadding(24, 12, 24, 12);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        player = new AliVcMediaPlayer(context, surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder h) { player.setVideoSurface(h.getSurface()); }
            public void surfaceChanged(SurfaceHolder h, int f, int w, int hh) { player.setSurfaceChanged(); }
            public void surfaceDestroyed(SurfaceHolder h) { player.releaseVideoSurface(); }
        });
        player.setPreparedListener(new MediaPlayerPreparedListener() {
            public void onPrepared() {
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared();
                if (autoPlay) start();
            }
        });
        player.setFrameInfoListener(new MediaPlayerFrameInfoListener() {
            public void onFrameInfoListener() { if (firstFrameListener != null) firstFrameListener.onFirstFrameStart(); }
        });
        player.setCompletedListener(new MediaPlayerCompletedListener() {
            public void onCompleted() { updateButton(); if (completionListener != null) completionListener.onCompletion(); }
        });
        player.setStoppedListener(new MediaPlayerStoppedListener() {
            public void onStopped() { updateButton(); if (stoppedListener != null) stoppedListener.onStopped(); }
        });
        playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (player.isPlaying()) player.pause(); else start();
                updateButton();
            }
        });
        updateButton();
    }

    private void start() {
        if (!prepared) return;
        player.play();
        updateButton();
    }

    private void updateButton() { playButton.setText(player.isPlaying() ? "❚❚" : "▶"); }

    public void setTheme(Theme t) {
        theme = t;
        playButton.setBackgroundColor(t == Theme.Orange ? 0xccff8800 : 0xcc000000);
    }

    public void setLocalSource(PlaySource s) {
        source = s;
        prepared = false;
        player.prepare(s.getSource(), 0, 0, null, 10);
    }

    public void setAutoPlay(boolean auto) {
        autoPlay = auto;
        if (auto) start();
    }

    public void setCirclePlay(boolean circle) { player.setCirclePlay(circle); }

    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {
        player.setPlayingCache(enable, dir, maxDurationS, maxSizeMB);
    }

    public void enableNativeLog() { player.enableNativeLog(); }

    public Map<String, String> getAllDebugInfo() { return player.getAllDebugInfo(); }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) { firstFrameListener = l; }

    /** A local source has one quality: no change ever happens. */
    public void setOnChangeQualityListener(OnChangeQualityListener l) { changeQualityListener = l; }

    public void setOnStoppedListner(OnStoppedListener l) { stoppedListener = l; }

    /** Playback paused by onStop goes on at onResume. */
    public void onResume() {
        if (pausedByStop) player.resume();
        pausedByStop = false;
        updateButton();
    }

    public void onStop() {
        pausedByStop = player.isPlaying();
        player.pause();
        updateButton();
    }

    public void onDestroy() {
        player.stop();
        player.destroy();
    }

    /** The widget handles no keys: true lets the activity handle them. */
    public boolean onKeyDown(int keyCode, KeyEvent event) { return true; }
}
