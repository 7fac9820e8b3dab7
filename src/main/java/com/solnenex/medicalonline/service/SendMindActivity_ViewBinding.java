/*
 * Wires SendMindActivity to its layout. Five required TextViews, price_tv among them, are looked
 * up by id and written into the activity's fields. A debounced click on coupon_ll calls the
 * activity's coupon(), which opens the coupon picker. unbind clears the fields and the listener,
 * and it throws on any call after the first.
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

public class SendMindActivity_ViewBinding implements Unbinder {
  private SendMindActivity target;

  private View couponLayout;

  @UiThread
  public SendMindActivity_ViewBinding(SendMindActivity target) {
    // Searches the decor view, so SendMindActivity's setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMindActivity_ViewBinding(final SendMindActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view raises an error naming the field, so calculationMember never
    // sees a null price_tv.
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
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
    SendMindActivity target = this.target;
    // The target is cleared on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_tv = null;
    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;

    // Removing the listener releases the activity held by the anonymous class.
    couponLayout.setOnClickListener(null);
    couponLayout = null;
  }
}
