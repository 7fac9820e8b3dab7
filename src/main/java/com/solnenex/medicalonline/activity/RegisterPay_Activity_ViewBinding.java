/*
 * Connects RegisterPay_Activity's annotated fields to the views in its layout and sends clicks on
 * the pay and cancel views to onViewClicked. The constructor finds each view with ButterKnife's
 * required lookups, which throw if an id is missing or has the wrong type. unbind undoes the
 * wiring: it clears the target's view fields and removes both click listeners, so the activity no
 * longer holds those views.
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

public class RegisterPay_Activity_ViewBinding implements Unbinder {
  private RegisterPay_Activity target;

  /**
   * The pay and cancel views are kept here so unbind can remove their listeners; cancel has no
   * field in the activity.
   */
  private View payView;

  private View cancelView;

  @UiThread
  public RegisterPay_Activity_ViewBinding(RegisterPay_Activity target) {
    // Uses the window's decor view as the root to search for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPay_Activity_ViewBinding(final RegisterPay_Activity target, View source) {
    this.target = target;

    View view;
    // The scroll view's id comes from com.lsp.R and the rest from the app's R, matching the
    // annotations in the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.lv_payType, "field 'lvPayType'", ListView4ScrollView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvVisitCar = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_visitCar, "field 'tvVisitCar'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tv_pay is both a bound field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    // The debouncing listener ignores a further click until the main thread re-enables clicks, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.ll_memberBalance, "field 'llMemberBalance'", LinearLayout.class);
    target.tvMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_memberBalance, "field 'tvMemberBalance'", TextView.class);
    // tv_cancel is looked up only for its click handler and is not stored on the target.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running twice.
    RegisterPay_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.actionBarText = null;
    target.lvPayType = null;
    target.tvOrder = null;
    target.tvHospital = null;
    target.tvVisitCar = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tvPay = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvCategory = null;
    target.llMemberBalance = null;
    target.tvMemberBalance = null;

    // Removing the listeners drops the anonymous classes that refer back to the activity.
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
