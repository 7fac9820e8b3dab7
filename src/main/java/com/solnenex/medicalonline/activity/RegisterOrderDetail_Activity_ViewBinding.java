/*
 * Binds the order detail screen's text views and scroll view into a RegisterOrderDetail_Activity
 * by looking each one up by id, with no click listeners. unbind() nulls the fields and can be
 * called only once, because target is used as the bound flag.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class RegisterOrderDetail_Activity_ViewBinding implements Unbinder {
  private RegisterOrderDetail_Activity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public RegisterOrderDetail_Activity_ViewBinding(RegisterOrderDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws here, naming the field in the message.
   */
  @UiThread
  public RegisterOrderDetail_Activity_ViewBinding(RegisterOrderDetail_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvVisitCar = Utils.findRequiredViewAsType(source, R.id.tv_visitCar, "field 'tvVisitCar'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'tvPayer'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tvPayStatus'", TextView.class);
    // The scroll view id comes from the com.lsp resource class, not the app's R, matching the
    // activity's @BindView.
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Clears the reference to the activity first, then its fields; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterOrderDetail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvOrder = null;
    target.tvVisitCar = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvCategory = null;
    target.tvPayTime = null;
    target.tvPayer = null;
    target.tvPayType = null;
    target.tvPrice = null;
    target.tvPayStatus = null;
    target.scrollView = null;
  }
}
