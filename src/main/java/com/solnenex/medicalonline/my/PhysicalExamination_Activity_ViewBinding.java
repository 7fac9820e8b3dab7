/*
 * Binds views for PhysicalExamination_Activity. The constructor looks up the title view and the
 * four row views under a source view, assigns the title to the activity's actionBarText field, and
 * gives each row a debounced listener that forwards to onViewClicked. The row views are kept in
 * fields so unbind can detach their listeners and drop every reference.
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

public class PhysicalExamination_Activity_ViewBinding implements Unbinder {

    private PhysicalExamination_Activity target;
    private View llItem01View;
    private View llItem02View;
    private View llItem03View;
    private View llItem04View;

    @UiThread
    public PhysicalExamination_Activity_ViewBinding(PhysicalExamination_Activity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhysicalExamination_Activity_ViewBinding(final PhysicalExamination_Activity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the
        // given field or method, when an id is absent from source, so a layout missing any of
        // these five ids fails at bind time.
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_01, "method 'onViewClicked'");
        llItem01View = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_02, "method 'onViewClicked'");
        llItem02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_03, "method 'onViewClicked'");
        llItem03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_04, "method 'onViewClicked'");
        llItem04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhysicalExamination_Activity target = this.target;
        // A second unbind call throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and each row's listener drops the references the binding holds to the
        // activity's views.
        target.actionBarText = null;

        llItem01View.setOnClickListener(null);
        llItem01View = null;
        llItem02View.setOnClickListener(null);
        llItem02View = null;
        llItem03View.setOnClickListener(null);
        llItem03View = null;
        llItem04View.setOnClickListener(null);
        llItem04View = null;

    }
}
