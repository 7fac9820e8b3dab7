/*
 * Builds a white, clickable panel of a spinner and a message and inserts it next to the content
 * view in the content's parent. setType then switches visibility between the two. The constructor
 * climbs the parent chain when a parent refuses the extra child, so contentView may end up as an
 * ancestor of the view passed in. A retry tap moves to LOADING before calling the listener, so the
 * listener must set another state itself when loading fails.
 */
package com.solnenex.medicalonline.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Swaps a content view (a list, a scroll view, a whole page) with a state view built in code:
 * loading (a spinner), no data (a message) or retry (a message; a tap shows loading and calls the
 * RetryListener). NORMAL shows the content again. The state view sits in the content's parent at
 * the content's place with its layout parameters, and only one of the two is visible.
 */
public class EmptyViewManager {

    public enum EmptyStyle {
        EmptyStyle_NORMAL, EmptyStyle_LOADING, EmptyStyle_NODATA, EmptyStyle_RETRY
    }

    public interface RetryListener {
        void doRetry();
    }

    /**
     * May be replaced by an ancestor in the constructor; setType hides whichever view it ends up
     * as.
     */
    private View contentView;
    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private RetryListener retryListener;
    /**
     * Starts at NORMAL, so taps on the panel do nothing until RETRY is set.
     */
    private EmptyStyle type = EmptyStyle.EmptyStyle_NORMAL;

    public EmptyViewManager(Activity activity, View contentView) {
        this((Context) activity, contentView);
    }

    /** rootView: the page (e.g. a fragment's view) that holds contentView. */
    public EmptyViewManager(View rootView, View contentView) {
        this(rootView.getContext(), contentView);
    }

    private EmptyViewManager(Context context, View contentView) {
        this.contentView = contentView;
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        // Being clickable, the panel takes touches that would otherwise reach the views under it.
        stateView.setClickable(true);
        stateView.setVisibility(View.GONE);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        // 16 dp in pixels, e.g. density 2.0 gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        stateView.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stateView.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == EmptyStyle.EmptyStyle_RETRY) {
                    setType(EmptyStyle.EmptyStyle_LOADING);
                    if (retryListener != null) retryListener.doRetry();
                }
            }
        });
        // A parent that takes no second child (ScrollView, AdapterView...) is swapped as a whole.
        while (contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            try {
                // Placed right after the content, with a copy of its layout parameters, so the
                // panel takes the content's slot, size and rules while the content is GONE.
                parent.addView(stateView, parent.indexOfChild(contentView) + 1, copy(contentView.getLayoutParams()));
                break;
            } catch (RuntimeException e) {
                // E.g. a ScrollView holds one child, so addView throws and the loop tries again
                // with the ScrollView as content. When a view has no ViewGroup parent, the loop
                // stops and the panel is never added.
                this.contentView = contentView = parent;
            }
        }
    }

    /**
     * Picks the most specific known type so RelativeLayout rules and margins carry over. Other
     * MarginLayoutParams subclasses keep only size and margins; null becomes MATCH_PARENT both
     * ways.
     */
    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams p) {
        if (p instanceof RelativeLayout.LayoutParams) return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) p);
        if (p instanceof LinearLayout.LayoutParams) return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) p);
        if (p instanceof FrameLayout.LayoutParams) return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) p);
        if (p instanceof ViewGroup.MarginLayoutParams) return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) p);
        return p == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : new ViewGroup.LayoutParams(p);
    }

    /** Called with RETRY showing when the user taps it (after it switched to LOADING). */
    public void setEmptyInterface(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setType(EmptyStyle type) {
        this.type = type;
        if (type == EmptyStyle.EmptyStyle_NORMAL) {
            stateView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            return;
        }
        // The spinner shows only for LOADING; the message is set for every state other than
        // NORMAL, so loading shows both.
        progressBar.setVisibility(type == EmptyStyle.EmptyStyle_LOADING ? View.VISIBLE : View.GONE);
        // Any type other than LOADING and NODATA falls through to the retry text, which only RETRY
        // reaches here.
        messageView.setText(type == EmptyStyle.EmptyStyle_LOADING ? "加载中..."
                : type == EmptyStyle.EmptyStyle_NODATA ? "暂无数据" : "加载失败，点击重试");
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }
}
