/*
 * Connects ComboPaymentOrderDetail_Activity's view fields and click handler to its layout. The
 * constructor looks up each view by id under a source view, casts it to the field's type and
 * assigns it to the activity. It also attaches debounced click listeners to the pay, refund and
 * cancel buttons, all of which forward to onViewClicked. unbind reverses this by clearing the
 * activity's fields and the listeners, and it may run only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ComboPaymentOrderDetail_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ComboPaymentOrderDetail_Activity target;

  /**
   * The button views are kept so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewBtnPay;

  private View viewBtnRefund;

  private View viewBtnCancel;

  @UiThread
  public ComboPaymentOrderDetail_Activity_ViewBinding(ComboPaymentOrderDetail_Activity target) {
    // The activity form uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboPaymentOrderDetail_Activity_ViewBinding(final ComboPaymentOrderDetail_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent under the source or when the view is not
    // of the given class; the quoted text names the field in that failure message.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.llPatient = Utils.findRequiredViewAsType(source, R.id.ll_patient, "field 'llPatient'", LinearLayout.class);
    target.llPatients = Utils.findRequiredViewAsType(source, R.id.ll_patients, "field 'llPatients'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Each button is looked up once, and the same view is used both for the field and for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener ignores rapid repeated clicks; forwarding the clicked view lets
    // onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    viewBtnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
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
    ComboPaymentOrderDetail_Activity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, later code in the activity sees null instead of the old
    // views.
    target.actionBarText = null;
    target.tvProjectName = null;
    target.tvHospital = null;
    target.tvPatient = null;
    target.llPatient = null;
    target.llPatients = null;
    target.tvPayType = null;
    target.tvAmount = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvStatus = null;
    target.tvRemark = null;
    target.btnPay = null;
    target.btnRefund = null;
    target.btnCancel = null;

    // The listeners capture target, so they are removed to stop them from calling onViewClicked
    // after unbinding.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
