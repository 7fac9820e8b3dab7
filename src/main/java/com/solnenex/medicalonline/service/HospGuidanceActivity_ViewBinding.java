/*
 * Fills a HospGuidanceActivity's text fields with views from its layout using ButterKnife's Utils
 * lookups, and makes a debounced click on the coupon row call target.coupon(). The constructor
 * does every lookup at once. It keeps target and couponView so that unbind can later null the
 * activity's fields and remove the listener. unbind works once; a second call throws.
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

public class HospGuidanceActivity_ViewBinding implements Unbinder {
  private HospGuidanceActivity target;

  /**
   * Kept only so that unbind can take off the click listener set in the constructor.
   */
  private View couponView;

  @UiThread
  public HospGuidanceActivity_ViewBinding(HospGuidanceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospGuidanceActivity_ViewBinding(final HospGuidanceActivity target, View source) {
    this.target = target;

    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    // If coupon_ll is missing, findRequiredView throws, and the description string names the bound
    // method in that error.
    couponView = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospGuidanceActivity target = this.target;
    // Reached on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.tvPatient = null;

    couponView.setOnClickListener(null);
    couponView = null;
  }
}
