/*
 * Connects the activity's fields to views in its layout and routes the pay button's clicks to
 * onViewClicked. The constructor looks up each required view by id and casts it. unbind then
 * clears those fields and the pay button's listener, and it may run only once per binding.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class OrderComboPay_Activity_ViewBinding implements Unbinder {
  private OrderComboPay_Activity target;

  /**
   * Kept so that unbind can remove the click listener this binding installed on the pay button.
   */
  private View payView;

  @UiThread
  public OrderComboPay_Activity_ViewBinding(OrderComboPay_Activity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComboPay_Activity_ViewBinding(final OrderComboPay_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view has another type, naming the field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.lv_payType, "field 'lvPayType'", ListView4ScrollView.class);
    target.tvOrder_combo_payment = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_order_combo_payment, "field 'tvOrder_combo_payment'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The pay button is looked up once and serves both as the tvPay field and as the click target,
    // so the description names both.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so one double
    // tap reaches onViewClicked, and thus payOrder, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_memberBalance, "field 'tvMemberBalance'", TextView.class);
    target.llMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.ll_memberBalance, "field 'llMemberBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComboPay_Activity target = this.target;
    // A second call fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.actionBarText = null;
    target.lvPayType = null;
    target.tvOrder_combo_payment = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tvPay = null;
    target.tvMemberBalance = null;
    target.llMemberBalance = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
