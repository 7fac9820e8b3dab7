/*
 * ButterKnife binding for ActivityOffPayActivity: it fills the four annotated TextView fields from
 * the layout and makes taps on the coupon row call coupon() through a debouncing listener. unbind
 * clears those fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ActivityOffPayActivity_ViewBinding implements Unbinder {
    private ActivityOffPayActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View couponLayoutView;

    @UiThread
    public ActivityOffPayActivity_ViewBinding(ActivityOffPayActivity target) {
        // Binds against the window's decor view, so the content view has to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityOffPayActivity_ViewBinding(final ActivityOffPayActivity target, View source) {
        this.target = target;

        View view;
        target.member_discount_tv = Utils.findRequiredViewAsType(source, R.id.member_discount_tv, "field 'member_discount_tv'", TextView.class);
        target.member_amout_tv = Utils.findRequiredViewAsType(source, R.id.member_amout_tv, "field 'member_amout_tv'", TextView.class);
        target.coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'coupon_name_tv'", TextView.class);
        target.coupon_amout_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amout_tv, "field 'coupon_amout_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.coupon_ll, "method 'coupon'");
        couponLayoutView = view;
        // DebouncingOnClickListener ignores quick repeated taps, so a double tap does not open the
        // coupon picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.coupon();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityOffPayActivity target = this.target;
        // A null target means unbind already ran, so calling it twice fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.member_discount_tv = null;
        target.member_amout_tv = null;
        target.coupon_name_tv = null;
        target.coupon_amout_tv = null;

        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
    }
}
