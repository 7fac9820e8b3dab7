/*
 * Connects AccountManageActivity's annotated fields to the views under a root view, and routes
 * clicks on six views to the activity's handler methods. The constructor looks up each id, casts
 * it where a field needs it, and keeps every clickable view so that unbind can detach its
 * listener. unbind clears every field and listener and may run only once; a second call throws.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AccountManageActivity target;

  private View myAccountView;

  private View backView;

  private View transferView;

  private View rechargeView;

  private View bindView;

  private View withdrawView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has the wrong type; the quoted text names the field
    // or method in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView4ScrollView.class);
    target.withdraw_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdraw_tv'", TextView.class);
    target.frozen_tv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'frozen_tv'", TextView.class);
    target.card_money_tv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'card_money_tv'", TextView.class);
    target.all_money_tv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'all_money_tv'", TextView.class);
    // ll_myAccount is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_myAccount, "field 'llMyAccount' and method 'onViewClicked'");
    target.llMyAccount = Utils.castView(view, R.id.ll_myAccount, "field 'llMyAccount'", LinearLayout.class);
    myAccountView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished on
    // the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining five views are click targets only; each is kept in its own field only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_btn, "method 'transferBtn'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transferBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'dorecharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dorecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv, "method 'bind_tv'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bind_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'doWithdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above.
    this.target = null;

    target.action_bar_text = null;
    target.listview = null;
    target.withdraw_tv = null;
    target.frozen_tv = null;
    target.card_money_tv = null;
    target.all_money_tv = null;
    target.llMyAccount = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    myAccountView.setOnClickListener(null);
    myAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
