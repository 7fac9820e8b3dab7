/*
 * Looks up QRcode_fragment's five views by id in source, checks the type of each and assigns it to
 * the fragment's field. A missing view or a wrong type makes the lookup fail. unbind sets every
 * field and the stored target to null, so the fragment must not touch these views afterward. A
 * second unbind throws IllegalStateException because target is already null.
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

public class QRcode_fragment_ViewBinding implements Unbinder {
  private QRcode_fragment target;

  @UiThread
  public QRcode_fragment_ViewBinding(QRcode_fragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_barCode, "field 'ivBarCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    target.tvNoCode = Utils.findRequiredViewAsType(source, R.id.tv_noCode, "field 'tvNoCode'", TextView.class);
    target.tvAdmissionNo = Utils.findRequiredViewAsType(source, R.id.tv_admission_no, "field 'tvAdmissionNo'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcode_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarCode = null;
    target.ivQrCode = null;
    target.tvNoCode = null;
    target.tvAdmissionNo = null;
    target.tvTip = null;
  }
}
