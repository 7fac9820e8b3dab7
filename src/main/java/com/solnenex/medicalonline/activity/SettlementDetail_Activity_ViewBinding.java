/*
 * Connects SettlementDetail_Activity's annotated fields to views in a layout and sends clicks on
 * the project row and the three tabs to onViewClicked. The constructor looks up each view by id
 * and writes it straight into the activity's fields. It also keeps the four clickable views, so
 * unbind can later detach their listeners. unbind clears those fields and listeners and may run
 * only once per binding.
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

import com.solnenex.medicalonlineapp.R;

public class SettlementDetail_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the binding as
   * already cleared.
   */
  private SettlementDetail_Activity target;

  /**
   * Kept only so unbind can remove this listener; the three tab view fields below serve the same
   * role.
   */
  private View projectTypeView;

  private View type1View;

  private View type2View;

  private View type3View;

  @UiThread
  public SettlementDetail_Activity_ViewBinding(SettlementDetail_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content has to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementDetail_Activity_ViewBinding(final SettlementDetail_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail at bind time, with the quoted
    // field name in the message.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvVisitCar = Utils.findRequiredViewAsType(source, R.id.tv_visitCar, "field 'tvVisitCar'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modifyTime, "field 'tvModifyTime'", TextView.class);
    target.tvModifier = Utils.findRequiredViewAsType(source, R.id.tv_modifier, "field 'tvModifier'", TextView.class);
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'tvPayer'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tvPayStatus'", TextView.class);
    // This view's id comes from the com.lsp R class, not the app's own.
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_auditTime, "field 'tvAuditTime'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    // One lookup serves both the field and the click method, so the same view is cast to its type
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_project_type, "field 'llProjectType' and method 'onViewClicked'");
    target.llProjectType = Utils.castView(view, R.id.ll_project_type, "field 'llProjectType'", LinearLayout.class);
    projectTypeView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-loop pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTableTitle = Utils.findRequiredViewAsType(source, R.id.rl_table_title, "field 'rlTableTitle'", RelativeLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if called a second time. The target reference is cleared before the fields, and the
   * activity's view fields are null afterwards and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettlementDetail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvOrder = null;
    target.tvHospital = null;
    target.tvVisitCar = null;
    target.tvApplyTime = null;
    target.tvDoctor = null;
    target.tvModifyTime = null;
    target.tvModifier = null;
    target.tvAuditor = null;
    target.tvPayTime = null;
    target.tvPayer = null;
    target.tvPayType = null;
    target.tvPrice = null;
    target.tvPayStatus = null;
    target.scrollView = null;
    target.tvAuditTime = null;
    target.tvProjectType = null;
    target.llProjectType = null;
    target.rlTableTitle = null;
    target.llTable = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;

    // Listeners are removed from the stored views so that later clicks no longer reach
    // onViewClicked on the released activity.
    projectTypeView.setOnClickListener(null);
    projectTypeView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;
  }
}
