/*
 * Scrolls a RecyclerView on its own in small steps on a 16 ms timer, and pauses while a finger is
 * down. start() posts the shared pollTask, which scrolls 2 px on both axes and reposts itself
 * while both running and enabled hold. stop() clears running and removes the pending post. Touch
 * handling calls stop() on a press and start() on release, so once a list has been started it
 * resumes after every touch.
 */
package com.solnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * True while a tick is scheduled; stop() clears it, so a tick that still runs afterwards quits
     * instead of reposting.
     */
    private boolean running;
    /**
     * Set by start() and never cleared in this class, so release events restart scrolling once
     * start() has run.
     */
    private boolean enabled;
    AutoScrollTask pollTask = new AutoScrollTask(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running)
                    stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (enabled)
                    start();
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 启动自动滚动
     */
    public void start() {
        // Removing the pending post first keeps a single self-reposting chain; without it each
        // call would add another chain and multiply the speed.
        if (running) {
            stop();
        }
        enabled = true;
        running = true;
        // 每16ms滚动一次
        postDelayed(pollTask, 16);
    }

    /**
     * 停止自动滚动
     */
    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    /**
     * 内部滚动逻辑
     */
    static class AutoScrollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoScrollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // 还在滚动，并且没有手动滚动
            if (view != null && view.running && view.enabled) {
                // At 2 px per 16 ms the list moves about 125 px per second on each axis.
                view.scrollBy(2, 2);
                // 16ms约为一帧
                view.postDelayed(view.pollTask, 16);
            }
        }
    }
}
