/*
 * Connects OneAuditActivity's annotated fields and its coupon() handler to views in the activity's
 * layout. The constructors look up five required TextViews by id into the target and attach a
 * debouncing click listener on coupon_ll that calls coupon(). unbind reverses this by nulling
 * those fields and removing the listener, and it may run only once.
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

public class OneAuditActivity_ViewBinding implements Unbinder {
  private OneAuditActivity target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View couponLayout;

  @UiThread
  public OneAuditActivity_ViewBinding(OneAuditActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneAuditActivity_ViewBinding(final OneAuditActivity target, View source) {
    this.target = target;

    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    couponLayout = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneAuditActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;
    target.price_tv = null;

    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
