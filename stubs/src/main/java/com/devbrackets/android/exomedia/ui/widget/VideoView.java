// Stand-in for ExoMedia 4.x (com.devbrackets.android.exomedia.ui.widget): a video widget without a renderer that
// keeps the path, play state and repeat mode it is given.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VideoView extends RelativeLayout {
    private String videoPath;
    private boolean playing;
    private int repeatMode;

    public VideoView(Context context) { super(context); }

    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Sets the video to play; playback stops until start. */
    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
    }

    public String getVideoPath() { return videoPath; }

    /**
     * Only sets a flag when a path is set; nothing is loaded or shown, unlike ExoMedia, which
     * prepares and plays the video.
     */
    public void start() { playing = videoPath != null; }

    public boolean isPlaying() { return playing; }

    public void stopPlayback() { playing = false; }

    /** 0 off, 1 repeat one, 2 repeat all. */
    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }

    public int getRepeatMode() { return repeatMode; }
}
