/*
 * Wires CheckCouponActivity's annotated fields and click handlers to views found by id under a
 * root view, and clears that wiring in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each lookup is required, so a layout missing any of these ids fails at
 * bind time. Both click targets use ButterKnife's debouncing listener, which drops rapid repeat
 * clicks.
 */
package com.solnenex.medicalonline.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class CheckCouponActivity_ViewBinding implements Unbinder {
  private CheckCouponActivity target;

  private View noUseView;

  private View backView;

  @UiThread
  public CheckCouponActivity_ViewBinding(CheckCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCouponActivity_ViewBinding(final CheckCouponActivity target, View source) {
    this.target = target;

    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.listviewSV = Utils.findRequiredViewAsType(source, R.id.listviewSV, "field 'listviewSV'", ListView4ScrollView.class);
    target.no_use_iv = Utils.findRequiredViewAsType(source, R.id.no_use_iv, "field 'no_use_iv'", ImageView.class);
    // The description string is used in the error message if the view is missing. Here it names
    // the handler method, not a field.
    noUseView = Utils.findRequiredView(source, R.id.no_use_ll, "method 'noUse'");
    noUseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noUse();
      }
    });
    backView = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCouponActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.scrollView = null;
    target.listviewSV = null;
    target.no_use_iv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the finished activity.
    noUseView.setOnClickListener(null);
    noUseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
