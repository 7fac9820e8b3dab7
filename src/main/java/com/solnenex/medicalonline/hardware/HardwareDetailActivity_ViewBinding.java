/*
 * Wires HardwareDetailActivity's annotations. The constructor assigns the image, name and title
 * views to the activity's fields and attaches debounced click listeners that call finishActivity
 * and gotonext. unbind nulls those fields, removes both listeners and drops its own references,
 * and a second call throws.
 */
package com.solnenex.medicalonline.hardware;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class HardwareDetailActivity_ViewBinding implements Unbinder {
    private HardwareDetailActivity target;

    private View backView;
    private View gotoView;

    @UiThread
    public HardwareDetailActivity_ViewBinding(HardwareDetailActivity target) {
        // Searches from the window's decor view, so the ids can be anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HardwareDetailActivity_ViewBinding(final HardwareDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_ll, "method 'gotonext'");
        gotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotonext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this.target has been
        // nulled.
        HardwareDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means a view access after unbind fails instead of touching
        // a detached view.
        target.imageview = null;
        target.name_tv = null;
        target.action_bar_text = null;

        backView.setOnClickListener(null);
        backView = null;
        gotoView.setOnClickListener(null);
        gotoView = null;
    }
}
