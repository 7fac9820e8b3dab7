/*
 * Binds BindPatientActivity's iv_select and tv_agreement views by id from the window's decor view,
 * or from a given source view, into the activity's fields. unbind sets both fields back to null.
 */
package com.solnenex.medicalonline.his;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class BindPatientActivity_ViewBinding implements Unbinder {
  private BindPatientActivity target;

  @UiThread
  public BindPatientActivity_ViewBinding(BindPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPatientActivity_ViewBinding(BindPatientActivity target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPatientActivity target = this.target;
    // Clearing target makes unbind work once per binding, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvAgreement = null;
  }
}
