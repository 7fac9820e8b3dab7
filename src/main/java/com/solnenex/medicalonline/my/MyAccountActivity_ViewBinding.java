/*
 * Connects MyAccountActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debouncing click listeners that call the
 * matching activity methods. Views used only for clicks are kept in private fields so unbind can
 * detach their listeners. unbind clears the same fields and listeners and works once; a second
 * call throws.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View viewBack;

  private View viewExpend;

  private View viewRecharge;

  private View viewIncome;

  private View viewWithdraw;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that message.
    target.all_money_tv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'all_money_tv'", TextView.class);
    target.withdraw_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdraw_tv'", TextView.class);
    target.frozen_tv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'frozen_tv'", TextView.class);
    target.card_money_tv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'card_money_tv'", TextView.class);
    // income_tv is both a field and a click target, so the view is fetched once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.income_tv, "field 'income_tv' and method 'income'");
    target.income_tv = Utils.castView(view, R.id.income_tv, "field 'income_tv'", TextView.class);
    viewIncome = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls income()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.income();
      }
    });
    view = Utils.findRequiredView(source, R.id.expend_tv, "field 'expend_tv' and method 'expend'");
    target.expend_tv = Utils.castView(view, R.id.expend_tv, "field 'expend_tv'", TextView.class);
    viewExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expend();
      }
    });
    target.listviewPTR = Utils.findRequiredViewAsType(source, R.id.listviewPTR, "field 'listviewPTR'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_recharge_tv, "method 'dorecharge'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dorecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_iv, "method 'doWithdraw'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doWithdraw();
      }
    });
  }

  /**
   * Nulls target first so a repeated call hits the IllegalStateException, then clears every bound
   * field and detaches all five listeners so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_money_tv = null;
    target.withdraw_tv = null;
    target.frozen_tv = null;
    target.card_money_tv = null;
    target.income_tv = null;
    target.expend_tv = null;
    target.listviewPTR = null;

    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewExpend.setOnClickListener(null);
    viewExpend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
