/*
 * Attaches AccountTransferActivity's annotated view fields and click methods to views found in its
 * layout, and undoes this on unbind. The constructor looks up each id under the source view with
 * required lookups, assigns the fields and installs debounced click listeners that call the
 * activity's methods. The four clickable views are kept in fields only so that unbind can later
 * remove their listeners. unbind clears the activity's fields and those views, and refuses a
 * second call.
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

public class AccountTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared marker.
   */
  private AccountTransferActivity target;

  /**
   * Holds the choice row so that unbind can detach its listener.
   */
  private View view2131230996;

  private View view2131230790;

  private View view2131230878;

  private View view2131231122;

  @UiThread
  public AccountTransferActivity_ViewBinding(AccountTransferActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTransferActivity_ViewBinding(final AccountTransferActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.choice_ll, "field 'choice_ll' and method 'choicell'");
    target.choice_ll = view;
    view2131230996 = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicell();
      }
    });
    target.qinqin_ll = Utils.findRequiredViewAsType(source, R.id.qinqin_ll, "field 'qinqin_ll'", TextView.class);
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.patient_tv = Utils.findRequiredViewAsType(source, R.id.patient_tv, "field 'patient_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'gotoRecord'");
    // Found once as a View and then cast, so the same instance serves both as the field and as the
    // listener holder.
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecord();
      }
    });
    target.can_withdraw_tv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'can_withdraw_tv'", TextView.class);
    target.condition_tv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'condition_tv'", TextView.class);
    target.poundage_tv = Utils.findRequiredViewAsType(source, R.id.poundage_tv, "field 'poundage_tv'", TextView.class);
    target.amount_et = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amount_et'", EditText.class);
    // The back and submit buttons have click methods but no fields, so only their views are kept.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_submit_btn, "method 'doSubmitBtn'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmitBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTransferActivity target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choice_ll = null;
    target.qinqin_ll = null;
    target.action_bar_text = null;
    target.patient_tv = null;
    target.action_right_IV = null;
    target.can_withdraw_tv = null;
    target.condition_tv = null;
    target.poundage_tv = null;
    target.amount_et = null;

    // Removing the listeners drops their references to the activity through the anonymous classes.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
