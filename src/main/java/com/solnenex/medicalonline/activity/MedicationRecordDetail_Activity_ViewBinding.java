/*
 * Binds the eight annotated views of MedicationRecordDetail_Activity by id, taking them from the
 * window's decor view when the binding is built with the activity alone. unbind clears the same
 * eight fields. No click listeners are attached, so unbind has only fields to null. A second
 * unbind throws IllegalStateException because the target reference is cleared the first time.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MedicationRecordDetail_Activity_ViewBinding implements Unbinder {
  private MedicationRecordDetail_Activity target;

  @UiThread
  public MedicationRecordDetail_Activity_ViewBinding(MedicationRecordDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationRecordDetail_Activity_ViewBinding(MedicationRecordDetail_Activity target,
      View source) {
    this.target = target;

    // Each lookup is required: Utils throws when the layout lacks the id, and names the field in
    // the message.
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvReportNo = Utils.findRequiredViewAsType(source, R.id.tv_report_no, "field 'tvReportNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationRecordDetail_Activity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospital = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvReportNo = null;
    target.tvTime = null;
    target.tvDoctor = null;
    target.actionBarText = null;
    target.recycler = null;
  }
}
