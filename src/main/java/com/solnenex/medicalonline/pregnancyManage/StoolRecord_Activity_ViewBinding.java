/*
 * Connects `StoolRecord_Activity`'s title text, right-side text and recycler fields to views found
 * under a root view, and routes debounced clicks on the right-side text to `onViewClicked`. The
 * one-argument constructor uses the window's decor view as that root. `unbind` sets the three
 * fields back to null and removes the click listener; the activity's request callbacks test
 * `actionBarText` for null to detect this.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class StoolRecord_Activity_ViewBinding implements Unbinder {
    private StoolRecord_Activity target;

    /**
     * Kept so that `unbind` can detach the click listener.
     */
    private View rightTextView;

    @UiThread
    public StoolRecord_Activity_ViewBinding(StoolRecord_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoolRecord_Activity_ViewBinding(final StoolRecord_Activity target, View source) {
        this.target = target;

        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding. It is a required view, so lookup
        // fails if the view is absent.
        view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
        target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoolRecord_Activity target = this.target;
        // A second call throws, because the first call has already cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarText = null;
        target.actionBarRightText = null;
        target.recycler = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
