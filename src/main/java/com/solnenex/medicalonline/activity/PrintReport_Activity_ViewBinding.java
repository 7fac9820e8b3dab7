/*
 * Binds PrintReport_Activity's five view fields by id. It wires the preview and navigation views
 * to the activity's onViewClicked through ButterKnife's DebouncingOnClickListener, which filters
 * repeated clicks. This object also keeps the two clickable views in its own fields, so unbind can
 * remove their listeners after nulling the activity's fields. If any required view is missing from
 * the layout, construction fails with the field and method named in the message.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PrintReport_Activity_ViewBinding implements Unbinder {
    private PrintReport_Activity target;

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View viewPrintPreview;
    private View viewPrintNavigation;

    @UiThread
    public PrintReport_Activity_ViewBinding(PrintReport_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintReport_Activity_ViewBinding(final PrintReport_Activity target, View source) {
        this.target = target;

        View view;
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
        // A single lookup serves both the field and the click listener, so the view is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.tv_printPreview, "field 'tvPrintPreview' and method 'onViewClicked'");
        target.tvPrintPreview = Utils.castView(view, R.id.tv_printPreview, "field 'tvPrintPreview'", TextView.class);
        viewPrintPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, and onViewClicked tells the two apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_printNavigation, "field 'tvPrintNavigation' and method 'onViewClicked'");
        target.tvPrintNavigation = Utils.castView(view, R.id.tv_printNavigation, "field 'tvPrintNavigation'", TextView.class);
        viewPrintNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPintGuide = Utils.findRequiredViewAsType(source, R.id.tv_pintGuide, "field 'tvPintGuide'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrintReport_Activity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarText = null;
        target.tvPrintPreview = null;
        target.tvPrintNavigation = null;
        target.tvPintGuide = null;
        target.ivQrCode = null;

        // Removing the listeners drops their references to the activity.
        viewPrintPreview.setOnClickListener(null);
        viewPrintPreview = null;
        viewPrintNavigation.setOnClickListener(null);
        viewPrintNavigation = null;

    }
}
