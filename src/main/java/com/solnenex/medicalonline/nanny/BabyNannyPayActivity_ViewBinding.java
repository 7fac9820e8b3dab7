/*
 * Connects BabyNannyPayActivity's @BindView fields and its @OnClick coupon handler to views found
 * under the activity's decor view or a given root. Each view is required, so a missing id fails at
 * bind time. unbind clears the fields and the click listener, and a second call throws.
 */
package com.solnenex.medicalonline.nanny;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class BabyNannyPayActivity_ViewBinding implements Unbinder {
  private BabyNannyPayActivity target;

  /**
   * Kept so unbind can detach the coupon row's listener.
   */
  private View couponView;

  @UiThread
  public BabyNannyPayActivity_ViewBinding(BabyNannyPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyNannyPayActivity_ViewBinding(final BabyNannyPayActivity target, View source) {
    this.target = target;

    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    this.couponView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to coupon().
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
    BabyNannyPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_discount_tv = null;
    target.member_amout_tv = null;
    target.coupon_name_tv = null;
    target.coupon_amout_tv = null;

    couponView.setOnClickListener(null);
    this.couponView = null;
  }
}
