/*
 * Looks up each required view of the appointment fragment's layout by id and stores it in the
 * fragment's fields. It also routes clicks on the two tappable text views to the fragment's single
 * onViewClicked handler. The constructor does all of the binding at once. unbind reverses it by
 * clearing every field and both listeners, and it may be called only once per binding.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class OtherAppointment_fragment_ViewBinding implements Unbinder {
  private OtherAppointment_fragment target;

  /**
   * Kept so that unbind can remove the click listener attached below. Because unbind clears the
   * fragment's own fields first, this reference is the one left for that.
   */
  private View tvVerificationView;

  private View tvConfirmView;

  @UiThread
  public OtherAppointment_fragment_ViewBinding(final OtherAppointment_fragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the source layout or the view has
    // another type, and the quoted text names the field in that error.
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field "
        + "'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and " +
        "method " +
        "'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'",
        TextView.class);
    tvVerificationView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // calls onViewClicked once. The handler receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView
        .class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'",
        TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field " +
            "'tvDepartment'",
        TextView.class);
    target.tvDiseaseType = Utils.findRequiredViewAsType(source, R.id.tv_diseaseType, "field " +
        "'tvDiseaseType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView
        .class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'",
        EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method " +
        "'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAppointment_fragment target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerification = null;
    target.tvVerification = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvDepartment = null;
    target.tvDiseaseType = null;
    target.tvTime = null;
    target.etRemark = null;
    target.tvConfirm = null;
    target.tvHospital = null;

    // The listeners are removed so these views can no longer call back into the fragment after
    // unbinding.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
