/*
 * Connects ConfirmSuitActivity's fields to views found in its layout and sends clicks on the
 * coupon row to target.coupon(). The constructor does every lookup up front, each failing if its
 * view is missing, and keeps the clickable row so unbind can later detach its listener and null
 * the activity's fields. unbind works once; a second call throws.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ConfirmSuitActivity_ViewBinding implements Unbinder {
  private ConfirmSuitActivity target;

  private View couponView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public ConfirmSuitActivity_ViewBinding(ConfirmSuitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSuitActivity_ViewBinding(final ConfirmSuitActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent or the view is not a TextView; the quoted text names
    // the field in that error.
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.tvPatientKey = Utils.findRequiredViewAsType(source, R.id.tv_patientKey, "field 'tvPatientKey'", TextView.class);
    target.ll_patient_list = Utils.findRequiredViewAsType(source, R.id.ll_patient_list, "field 'll_patient_list'", LinearLayout.class);
    // The row is kept only in couponView, not on the activity, since the activity needs just its
    // click.
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run coupon()
    // twice.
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
    ConfirmSuitActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind fail at once
    // instead of writing to the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.tvPatient = null;
    target.tvPatientKey = null;
    target.ll_patient_list = null;

    // Detaching the listener drops its reference to the activity, so the row no longer keeps the
    // activity reachable.
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
