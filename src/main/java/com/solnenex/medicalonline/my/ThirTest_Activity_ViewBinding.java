/*
 * Binds the activity's action-bar text and recycler fields by view id, and clears them again on
 * unbind.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class ThirTest_Activity_ViewBinding implements Unbinder {
    private ThirTest_Activity target;

    @UiThread
    public ThirTest_Activity_ViewBinding(ThirTest_Activity target) {
        // Without an explicit source view, lookups run against the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirTest_Activity_ViewBinding(ThirTest_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // string names the field in that error.
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirTest_Activity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarText = null;
        target.recycler = null;
    }
}
