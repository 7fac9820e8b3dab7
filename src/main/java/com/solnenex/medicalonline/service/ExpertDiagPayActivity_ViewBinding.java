/*
 * Binds ExpertDiagPayActivity's annotated TextView fields to views in the given root, and forwards
 * debounced clicks on the coupon row to coupon(). unbind clears those fields and the listener, and
 * it may be called only once.
 */
package com.solnenex.medicalonline.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ExpertDiagPayActivity_ViewBinding implements Unbinder {
  private ExpertDiagPayActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View couponLayout;

  @UiThread
  public ExpertDiagPayActivity_ViewBinding(ExpertDiagPayActivity target) {
    // With no root given, the activity's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDiagPayActivity_ViewBinding(final ExpertDiagPayActivity target, View source) {
    this.target = target;

    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponLayout = view;
    // Debouncing keeps quick repeated taps from starting CheckCouponActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDiagPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.tvPatient = null;

    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
