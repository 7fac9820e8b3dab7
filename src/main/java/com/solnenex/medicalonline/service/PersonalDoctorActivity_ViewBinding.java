/*
 * Connects PersonalDoctorActivity to its layout. The constructor looks up five required TextViews
 * by id and stores them in the activity's fields. It also hooks the coupon_ll view to the
 * activity's coupon() through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind undoes this by nulling the fields and the listener, and it may run only once per
 * binding.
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

public class PersonalDoctorActivity_ViewBinding implements Unbinder {
  private PersonalDoctorActivity target;

  private View couponLayout;

  @UiThread
  public PersonalDoctorActivity_ViewBinding(PersonalDoctorActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDoctorActivity_ViewBinding(final PersonalDoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or has
    // another view type, so a field is never left null.
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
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
    PersonalDoctorActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.tvPatient = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
