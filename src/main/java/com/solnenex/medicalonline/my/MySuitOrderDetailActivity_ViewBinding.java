/*
 * Binds six view fields of MySuitOrderDetailActivity by ID, plus the suit-plan TextView, whose
 * clicks go to target.onViewClicked through a debouncing listener. unbind clears every field and
 * detaches that listener. It may be called only once, because a second call finds target already
 * null and throws.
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

import com.bin.david.form.core.SmartTable;
import com.solnenex.medicalonlineapp.R;

public class MySuitOrderDetailActivity_ViewBinding implements Unbinder {
    private MySuitOrderDetailActivity target;

    /**
     * Kept apart from target.tvSuitPlan so that unbind can still reach the view and remove its
     * click listener after the target's fields are nulled.
     */
    private View suitPlanView;

    @UiThread
    public MySuitOrderDetailActivity_ViewBinding(MySuitOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySuitOrderDetailActivity_ViewBinding(final MySuitOrderDetailActivity target, View source) {
        this.target = target;

        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
        target.llPatients = Utils.findRequiredViewAsType(source, R.id.ll_patients, "field 'llPatients'", LinearLayout.class);
        target.llPatient = Utils.findRequiredViewAsType(source, R.id.ll_patient, "field 'llPatient'", LinearLayout.class);
        target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPrice, "field 'tvCouponPrice'", TextView.class);
        target.smartTable = Utils.findRequiredViewAsType(source, R.id.smartTable, "field 'smartTable'", SmartTable.class);
        // Found as a plain View first because both the field and the click handler need it. It is
        // then cast for the field, which fails if the view is not a TextView.
        suitPlanView = Utils.findRequiredView(source, R.id.tv_suitPlan, "field 'tvSuitPlan' and method 'onViewClicked'");
        target.tvSuitPlan = Utils.castView(suitPlanView, R.id.tv_suitPlan, "field 'tvSuitPlan'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once. The listener captures the final target parameter.
        suitPlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySuitOrderDetailActivity target = this.target;
        // A null target means unbind already ran, and it is rejected rather than repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProjectName = null;
        target.llPatients = null;
        target.llPatient = null;
        target.tvPatient = null;
        target.tvCouponPrice = null;
        target.smartTable = null;
        target.tvSuitPlan = null;

        // Detaching the listener stops the view from holding the target through the anonymous
        // click handler after unbinding.
        suitPlanView.setOnClickListener(null);
        suitPlanView = null;
    }
}
