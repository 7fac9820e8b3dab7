/*
 * Binds PhoneConsultationActivity to its layout in the same way as the other consultation screens.
 * Five required TextViews are looked up by id and written into the activity's fields. The
 * coupon_ll view gets a debounced click listener that calls the activity's coupon(). unbind clears
 * the fields and the listener, and it throws if called again after the first time.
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

public class PhoneConsultationActivity_ViewBinding implements Unbinder {
  private PhoneConsultationActivity target;

  private View couponLayout;

  @UiThread
  public PhoneConsultationActivity_ViewBinding(PhoneConsultationActivity target) {
    // Uses the window's decor view as the search root, which only finds views after the layout has
    // been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConsultationActivity_ViewBinding(final PhoneConsultationActivity target,
      View source) {
    this.target = target;

    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    // The description string only shows up in the error raised when coupon_ll is missing from the
    // layout.
    couponLayout = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConsultationActivity target = this.target;
    // The target is taken into a local and nulled first, so a repeated unbind fails here before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.tvPatient = null;

    // Without this, the view would keep the listener and through it the activity.
    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
