/*
 * Fills PrintPreview_Activity's title and image-container fields from views found by id, and nulls
 * them on unbind so the activity drops those references. A missing id makes the lookup fail, with
 * the field named in the message.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PrintPreview_Activity_ViewBinding implements Unbinder {
    private PrintPreview_Activity target;


    @UiThread
    public PrintPreview_Activity_ViewBinding(PrintPreview_Activity target) {
        // The window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintPreview_Activity_ViewBinding(PrintPreview_Activity target, View source) {
        this.target = target;

        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrintPreview_Activity target = this.target;
        // Called twice, unbind throws instead of nulling again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarText = null;
        target.llImgs = null;

    }
}
