/*
 * Attaches MyCouponActivity's views and click handlers using ButterKnife helpers. The constructor
 * looks up the title text, pull-to-refresh list, exchange input and exchange button under the
 * source view and writes them into the activity's fields. It then gives the exchange button and
 * the back icon debounced listeners that call onViewClicked and finishBack. unbind reverses all of
 * this, and it can succeed only once per binding because it clears the target first.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MyCouponActivity target;

  /**
   * Kept only so unbind can detach the click listener; backView serves the same purpose for the
   * back icon.
   */
  private View tvExchangeView;

  private View backView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Searches ids from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.listviewPTR = Utils.findRequiredViewAsType(source, R.id.listviewPTR, "field 'listviewPTR'", PullToRefreshListView.class);
    target.etExchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'etExchange'", EditText.class);
    // findRequiredView throws if the id is absent, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.listviewPTR = null;
    target.etExchange = null;
    target.tvExchange = null;

    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
