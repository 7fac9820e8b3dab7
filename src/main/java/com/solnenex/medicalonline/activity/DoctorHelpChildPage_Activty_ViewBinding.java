/*
 * Finds the child page's action-bar title and fragment container by id, stores them in the
 * activity's fields, and clears both again on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class DoctorHelpChildPage_Activty_ViewBinding implements Unbinder {
  private DoctorHelpChildPage_Activty target;

  @UiThread
  public DoctorHelpChildPage_Activty_ViewBinding(DoctorHelpChildPage_Activty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorHelpChildPage_Activty_ViewBinding(DoctorHelpChildPage_Activty target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_Content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorHelpChildPage_Activty target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.flContent = null;
  }
}
