/*
 * Binds the activity's title text and pull-to-refresh list fields, routes clicks on the back view
 * to finishBack, and undoes all of it on unbind.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class TransferRecordActivity_ViewBinding implements Unbinder {
    private TransferRecordActivity target;

    private View backView;

    @UiThread
    public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
        // Without an explicit source view, lookups run against the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferRecordActivity_ViewBinding(final TransferRecordActivity target, View source) {
        this.target = target;

        View view;
        target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
        target.listPTR = Utils.findRequiredViewAsType(source, R.id.listPTR, "field 'listPTR'", PullToRefreshListView.class);
        // The back view is kept in backView so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
        backView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not run finishBack repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferRecordActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.action_bar_text = null;
        target.listPTR = null;

        // Clearing the listener drops the click callback's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
