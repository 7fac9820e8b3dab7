/*
 * Connects AppointVisitActivity's annotated fields and its coupon click to views. The constructor
 * looks up the five TextViews and the coupon row under the given root, fails if any of them is
 * missing, and sends coupon row clicks to coupon() through a debouncing listener. unbind clears
 * those fields and the listener once, and a second call throws.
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

public class AppointVisitActivity_ViewBinding implements Unbinder {
  private AppointVisitActivity activity;

  private View couponLayout;

  @UiThread
  public AppointVisitActivity_ViewBinding(AppointVisitActivity activity) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AppointVisitActivity_ViewBinding(AppointVisitActivity activity, View view) {
    this.activity = activity;

    activity.member_discount_tv = Utils.findRequiredViewAsType(view, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    activity.member_amout_tv = Utils.findRequiredViewAsType(view, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    activity.coupon_name_tv = Utils.findRequiredViewAsType(view, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    activity.coupon_amout_tv = Utils.findRequiredViewAsType(view, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    activity.tvPatient = Utils.findRequiredViewAsType(view, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    couponLayout = Utils.findRequiredView(view, R.id.coupon_ll, "method 'coupon'");
    couponLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointVisitActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity first is what makes a second unbind throw at the null check above.
    this.activity = null;

    activity.member_discount_tv = null;
    activity.member_amout_tv = null;
    activity.coupon_name_tv = null;
    activity.coupon_amout_tv = null;
    activity.tvPatient = null;

    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
