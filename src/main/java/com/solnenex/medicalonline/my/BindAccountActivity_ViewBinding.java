/*
 * Connects BindAccountActivity to its layout: it finds the title view and the two buttons under
 * the given root and attaches click listeners that call finishBack and bindAc. It keeps the button
 * views so that unbind can detach the listeners and clear every reference.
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

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    private View backView;

    private View doBindView;

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // Uses the activity's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw when an id is missing, and the quoted name goes into that
        // error.
        target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
        backView = view;
        // The debouncing listener ignores further clicks that arrive before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.do_bind_btn, "method 'bindAc'");
        doBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindAc();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccountActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.action_bar_text = null;

        backView.setOnClickListener(null);
        backView = null;
        doBindView.setOnClickListener(null);
        doBindView = null;
    }
}
