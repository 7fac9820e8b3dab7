/*
 * Connects the fragment's single status-bar placeholder field to its view when bound, and clears
 * it on unbind; unbinding a second time throws.
 */
package com.solnenex.medicalonline.diagnosis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class DiagnosisFragment_ViewBinding implements Unbinder {
  private DiagnosisFragment target;

  @UiThread
  public DiagnosisFragment_ViewBinding(DiagnosisFragment target, View source) {
    this.target = target;

    // Fails at bind time when the source view tree has no view with this id.
    target.viewTitleStatusHeight = Utils.findRequiredView(source, R.id.view_title_statusHeight, "field 'viewTitleStatusHeight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisFragment target = this.target;
    // Clearing target first makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleStatusHeight = null;
  }
}
