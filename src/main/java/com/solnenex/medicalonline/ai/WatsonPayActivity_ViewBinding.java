/*
 * Links WatsonPayActivity's annotated fields to views found under a root view, and sends taps on
 * the coupon row to coupon(). A required lookup fails if the id is missing or has the wrong type.
 * unbind clears the fields and the listener.
 */
package com.solnenex.medicalonline.ai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class WatsonPayActivity_ViewBinding implements Unbinder {
  private WatsonPayActivity target;

  private View couponView;

  @UiThread
  public WatsonPayActivity_ViewBinding(WatsonPayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatsonPayActivity_ViewBinding(final WatsonPayActivity target, View source) {
    this.target = target;

    View view;
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponView = view;
    // The debouncing listener drops repeated taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatsonPayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;

    // Removing the listener stops the row from keeping a reference to the activity.
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
