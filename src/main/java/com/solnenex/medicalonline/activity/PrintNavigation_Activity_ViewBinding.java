/*
 * Fills PrintNavigation_Activity's title and image fields from views found by id, and nulls them
 * again in unbind. Each required lookup fails at once when the layout lacks the id, and the error
 * names the field.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PrintNavigation_Activity_ViewBinding implements Unbinder {
    private PrintNavigation_Activity target;


    @UiThread
    public PrintNavigation_Activity_ViewBinding(PrintNavigation_Activity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintNavigation_Activity_ViewBinding(PrintNavigation_Activity target, View source) {
        this.target = target;

        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        target.ivPrintNavigation = Utils.findRequiredViewAsType(source, R.id.iv_print_navigation, "field 'ivPrintNavigation'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrintNavigation_Activity target = this.target;
        // Unbinding twice throws, because the first call dropped the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarText = null;
        target.ivPrintNavigation = null;

    }
}
