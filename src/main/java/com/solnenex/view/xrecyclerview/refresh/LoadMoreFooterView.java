/*
 * A footer row holding one centred line of text. setStatus is its only state change: LOADING shows
 * the text and GONE hides it. HRecyclerView reads getStatus to hold back repeated load-more calls.
 */
package com.solnenex.view.xrecyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Last row of an HRecyclerView: shows "loading" while a further page is on its way. */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING
    }

    private final TextView text;
    private Status status;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("正在加载...");
        // 12 dp of vertical padding, which is 24 px at density 2.0.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starting in GONE hides the text, so the footer takes no height until loading.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        // GONE here is View.GONE, not Status.GONE, so the hidden text takes no space at all.
        text.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
    }

    public Status getStatus() {
        return status;
    }
}
