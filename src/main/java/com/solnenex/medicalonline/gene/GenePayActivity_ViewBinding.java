/*
 * Connects GenePayActivity's four annotated TextView fields and its coupon row click to views
 * under a root view, using the window's decor view when only the activity is given. unbind
 * reverses this once and throws if called again.
 */
package com.solnenex.medicalonline.gene;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class GenePayActivity_ViewBinding implements Unbinder {
  private GenePayActivity target;

  private View viewCouponLl;

  @UiThread
  public GenePayActivity_ViewBinding(GenePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenePayActivity_ViewBinding(final GenePayActivity target, View source) {
    this.target = target;

    View view;
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    viewCouponLl = view;
    // The debouncing listener ignores rapid repeated taps, so coupon() is not started twice by a
    // double tap.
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
    GenePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;

    viewCouponLl.setOnClickListener(null);
    viewCouponLl = null;
  }
}
