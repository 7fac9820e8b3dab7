/*
 * Fills the tv_name field of ConsumeDetailActivity from its layout and clears it again on unbind.
 * The single-argument constructor searches the activity's decor view, while the two-argument one
 * searches the given root.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ConsumeDetailActivity_ViewBinding implements Unbinder {
    private ConsumeDetailActivity target;

    @UiThread
    public ConsumeDetailActivity_ViewBinding(ConsumeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumeDetailActivity_ViewBinding(ConsumeDetailActivity target, View source) {
        this.target = target;

        // Throws if the layout has no tv_name view, and the quoted field name goes into that
        // error.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
