/*
 * Connects an Advance_Actvity to its views. Each annotated field is looked up by id under a root
 * view and stored in the activity. The pay button and hospital row get click listeners that
 * forward to onViewClicked. unbind nulls those fields, detaches the listeners and can run only
 * once per binding.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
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

public class Advance_Actvity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null as the already-unbound marker.
   */
  private Advance_Actvity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View tvPayView;

  private View llHospitalView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public Advance_Actvity_ViewBinding(Advance_Actvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Advance_Actvity_ViewBinding(final Advance_Actvity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type; scrollView resolves its id from the com.lsp R class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.lv_payType, "field 'lvPayType'", ListView4ScrollView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.ll_memberBalance, "field 'llMemberBalance'", LinearLayout.class);
    target.tvMemberBalance = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_memberBalance, "field 'tvMemberBalance'", TextView.class);
    target.actionBarRightText = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvAdmissionNo = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.tv_admission_no, "field 'tvAdmissionNo'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, com.solnenex.medicalonlineapp.R.id.et_price, "field 'etPrice'", EditText.class);
    // Both views forward to the same handler, which switches on the clicked id.
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    // DebouncingOnClickListener calls doClick only for taps it does not filter as repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.solnenex.medicalonlineapp.R.id.ll_hospital, "method 'onViewClicked'");
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Advance_Actvity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.actionBarText = null;
    target.lvPayType = null;
    target.tvBalance = null;
    target.llMemberBalance = null;
    target.tvMemberBalance = null;
    target.actionBarRightText = null;
    target.tvHospital = null;
    target.tvAdmissionNo = null;
    target.etPrice = null;

    // Detaching the listeners stops these views from calling back into the unbound activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
  }
}
