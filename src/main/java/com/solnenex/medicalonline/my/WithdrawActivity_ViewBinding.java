/*
 * Connects WithdrawActivity's annotated view fields and click methods to the views in its layout,
 * and releases them again. The constructor finds each required view by id, casts it into the
 * matching field and, for the three clickable views, sets a DebouncingOnClickListener that calls
 * gotoRecord, finishBack or withdraw. Those clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View actionRightView;

  private View withdrawButtonView;

  private View backView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    // Throws if the id is missing from the layout; the description string names the field and
    // method so the error can say what was needed.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'gotoRecord'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    actionRightView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecord();
      }
    });
    target.poundage_tv = Utils.findRequiredViewAsType(source, R.id.poundage_tv, "field 'poundage_tv'", TextView.class);
    target.can_withdraw_tv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'can_withdraw_tv'", TextView.class);
    target.condition_tv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'condition_tv'", TextView.class);
    target.amount_et = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amount_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_withdraw_btn, "method 'withdraw'");
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.action_right_IV = null;
    target.poundage_tv = null;
    target.can_withdraw_tv = null;
    target.condition_tv = null;
    target.amount_et = null;

    // Removing the listeners drops the views' references back to the activity through these
    // anonymous classes.
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
