/*
 * Binds QuickDiagPayActivity's four TextView fields and the coupon row click by looking up ids
 * under a root view, and sends clicks through a debouncing listener to coupon(). unbind clears
 * those fields and the listener. It works once only, because target is nulled on the first call.
 */
package com.solnenex.medicalonline.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class QuickDiagPayActivity_ViewBinding implements Unbinder {
  private QuickDiagPayActivity target;

  private View couponView;

  @UiThread
  public QuickDiagPayActivity_ViewBinding(QuickDiagPayActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickDiagPayActivity_ViewBinding(final QuickDiagPayActivity target, View source) {
    this.target = target;

    View view;
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickDiagPayActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;

    couponView.setOnClickListener(null);
    couponView = null;
  }
}
