/*
 * Binds SelectSection_Activity's annotated fields to views found by id under a root view and
 * connects the tv_getNumber click to onViewClicked. unbind reverses this: it nulls the fields and
 * removes the click listener, and it can run only once per binding.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class SelectSection_Activity_ViewBinding implements Unbinder {
    private SelectSection_Activity target;

    private View tvGetNumberView;

    @UiThread
    public SelectSection_Activity_ViewBinding(SelectSection_Activity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSection_Activity_ViewBinding(final SelectSection_Activity target, View source) {
        this.target = target;

        target.llSection1 = Utils.findRequiredViewAsType(source, R.id.ll_section1, "field 'llSection1'", LinearLayout.class);
        target.llSection2 = Utils.findRequiredViewAsType(source, R.id.ll_section2, "field 'llSection2'", LinearLayout.class);
        target.llSection3 = Utils.findRequiredViewAsType(source, R.id.ll_section3, "field 'llSection3'", LinearLayout.class);
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        View view;
        // A required lookup fails when the id is absent, so the layout must contain tv_getNumber.
        view = Utils.findRequiredView(source, R.id.tv_getNumber, "field 'tvGetNumber' and method 'onViewClicked'");
        target.tvGetNumber = Utils.castView(view, R.id.tv_getNumber, "field 'tvGetNumber'", TextView.class);
        // Kept so unbind can detach the listener later.
        tvGetNumberView = view;
        // Debouncing ignores rapid repeated taps, which limits duplicate number requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSection_Activity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSection1 = null;
        target.llSection2 = null;
        target.llSection3 = null;
        target.actionBarText = null;
        target.tvGetNumber = null;

        tvGetNumberView.setOnClickListener(null);
        tvGetNumberView = null;
    }
}
