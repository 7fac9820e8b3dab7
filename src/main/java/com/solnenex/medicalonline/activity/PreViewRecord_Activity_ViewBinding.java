/*
 * Connects PreViewRecord_Activity's three view fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup fails at once if the layout lacks the id.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class PreViewRecord_Activity_ViewBinding implements Unbinder {
    private PreViewRecord_Activity target;


    @UiThread
    public PreViewRecord_Activity_ViewBinding(PreViewRecord_Activity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreViewRecord_Activity_ViewBinding(PreViewRecord_Activity target, View source) {
        this.target = target;

        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
        target.actionBarRightText = Utils.findRequiredViewAsType(source, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreViewRecord_Activity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarText = null;
        target.recycler = null;
        target.actionBarRightText = null;

    }
}
