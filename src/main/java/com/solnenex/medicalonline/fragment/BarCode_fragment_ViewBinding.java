/*
 * Wires five views from BarCode_fragment's inflated layout into its fields on construction and
 * clears them again in unbind. A second unbind on the same instance finds target null and throws,
 * so each binding can be released only once.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class BarCode_fragment_ViewBinding implements Unbinder {
  private BarCode_fragment target;

  @UiThread
  public BarCode_fragment_ViewBinding(BarCode_fragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class. The quoted
    // string only names the field in that error message.
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_barCode, "field 'ivBarCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    target.tvNoCode = Utils.findRequiredViewAsType(source, R.id.tv_noCode, "field 'tvNoCode'", TextView.class);
    target.tvAdmissionNo = Utils.findRequiredViewAsType(source, R.id.tv_admission_no, "field 'tvAdmissionNo'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarCode_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarCode = null;
    target.ivQrCode = null;
    target.tvNoCode = null;
    target.tvAdmissionNo = null;
    target.tvTip = null;
  }
}
