/*
 * Connects the views of SuitDetailActivity's layout to its fields and routes their clicks to its
 * methods. The constructor looks up each required view by id, casts it and assigns it to the
 * activity. For the four clickable views it also keeps a reference and sets a listener. unbind()
 * reverses this exactly once: it nulls the activity's fields, then removes and drops the
 * listeners.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.solnenex.medicalonlineapp.R;

public class SuitDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind(), which marks the bindings as already
     * cleared.
     */
    private SuitDetailActivity target;

    /**
     * The clickable views are kept only so unbind() can remove their listeners later.
     */
    private View actionRightView;
    private View checkDetailView;
    private View setmealDetailView;
    private View commentView;

    @UiThread
    public SuitDetailActivity_ViewBinding(SuitDetailActivity target) {
        // The window's decor view is used as the lookup root, so every id in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuitDetailActivity_ViewBinding(final SuitDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names both the field and
        // the method that needed it.
        view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
        target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
        actionRightView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so doShare is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doShare();
            }
        });
        // The set-meal, check and comment tabs all share onViewClicked(v), which receives the
        // tapped view so it can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_setmealDetail, "field 'tvSetmealDetail' and method 'onViewClicked'");
        target.tvSetmealDetail = Utils.castView(view, R.id.tv_setmealDetail, "field 'tvSetmealDetail'", TextView.class);
        setmealDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checkDetail, "field 'tvCheckDetail' and method 'onViewClicked'");
        target.tvCheckDetail = Utils.castView(view, R.id.tv_checkDetail, "field 'tvCheckDetail'", TextView.class);
        checkDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get no listener, so no reference is kept for unbind().
        target.viewSetmealDetail = Utils.findRequiredView(source, R.id.view_setmealDetail, "field 'viewSetmealDetail'");
        target.viewCheckDetail = Utils.findRequiredView(source, R.id.view_checkDetail, "field 'viewCheckDetail'");
        target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
        target.llCheckDetail = Utils.findRequiredViewAsType(source, R.id.ll_checkDetail, "field 'llCheckDetail'", LinearLayout.class);
        target.smartTable = Utils.findRequiredViewAsType(source, R.id.smartTable, "field 'smartTable'", SmartTable.class);
        target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuitDetailActivity target = this.target;
        // A second call to unbind() fails here instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above catches any later call.
        this.target = null;

        target.action_right_IV = null;
        target.tvSetmealDetail = null;
        target.tvCheckDetail = null;
        target.tvComment = null;
        target.viewSetmealDetail = null;
        target.viewCheckDetail = null;
        target.viewComment = null;
        target.llCheckDetail = null;
        target.smartTable = null;
        target.actionBarText = null;

        // Each listener captures the activity, so removing it means the views no longer hold a
        // path back to it.
        actionRightView.setOnClickListener(null);
        actionRightView = null;
        setmealDetailView.setOnClickListener(null);
        setmealDetailView = null;
        checkDetailView.setOnClickListener(null);
        checkDetailView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
