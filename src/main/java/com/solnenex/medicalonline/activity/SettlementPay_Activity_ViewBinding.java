/*
 * Assigns the activity's view fields by id from a root view, and wires the pay button and the
 * project-type row to onViewClicked; unbind undoes all of it. The one-argument constructor uses
 * the window's decor view as that root. Every lookup is required, so a missing view or one of the
 * wrong type throws during construction, with the field named in the message. The two clickable
 * views are kept in their own fields so unbind can detach their listeners.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class SettlementPay_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettlementPay_Activity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvPayView;

  private View llProjectTypeView;

  @UiThread
  public SettlementPay_Activity_ViewBinding(SettlementPay_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementPay_Activity_ViewBinding(final SettlementPay_Activity target, View source) {
    this.target = target;

    View view;
    // scrollView's id comes from the imported com.lsp.R; every other id uses the app's fully
    // qualified R.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.lv_payType, "field 'lvPayType'", ListView4ScrollView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvVisitCar = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_visitCar, "field 'tvVisitCar'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The view is found first and cast afterwards, so the same reference also receives the click
    // listener.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, com.solnenex.medicalonlineapp.R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_memberBalance, "field 'tvMemberBalance'", TextView.class);
    target.llMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.ll_memberBalance, "field 'llMemberBalance'", LinearLayout.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.ll_project_type, "field 'llProjectType' and method 'onViewClicked'");
    target.llProjectType = Utils.castView(view, com.solnenex.medicalonlineapp.R.id.ll_project_type, "field 'llProjectType'", LinearLayout.class);
    llProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTableTitle = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.rl_table_title, "field 'rlTableTitle'", RelativeLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.ll_table, "field 'llTable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementPay_Activity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the bound views.
    target.scrollView = null;
    target.actionBarText = null;
    target.lvPayType = null;
    target.tvOrder = null;
    target.tvHospital = null;
    target.tvVisitCar = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tvPay = null;
    target.tvMemberBalance = null;
    target.llMemberBalance = null;
    target.tvProjectType = null;
    target.llProjectType = null;
    target.rlTableTitle = null;
    target.llTable = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llProjectTypeView.setOnClickListener(null);
    llProjectTypeView = null;
  }
}
