/*
 * Binds LivePayActivity's four TextView fields from its view tree and attaches a debounced click
 * on the coupon_ll view that calls the activity's coupon() method. The constructor fills the
 * fields, and unbind() clears them and detaches the click listener. unbind() may run only once: a
 * second call throws.
 */
package com.solnenex.medicalonline.living;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class LivePayActivity_ViewBinding implements Unbinder {
  private LivePayActivity target;

  /**
   * Kept only so unbind() can remove the click listener it attached.
   */
  private View couponView;

  @UiThread
  public LivePayActivity_ViewBinding(LivePayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePayActivity_ViewBinding(final LivePayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
    target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
    target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
    target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
    couponView = view;
    // The debouncing listener ignores a click that arrives right after another one, so rapid taps
    // open the coupon flow once.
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
    LivePayActivity target = this.target;
    // Clearing the target first makes a second unbind() fail here instead of touching fields that
    // are already null.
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
