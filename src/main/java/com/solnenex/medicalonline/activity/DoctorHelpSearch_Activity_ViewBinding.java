/*
 * Binds the help search screen's search box and result list to the activity's fields by id, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.searchview.ClearEditText;

public class DoctorHelpSearch_Activity_ViewBinding implements Unbinder {
  private DoctorHelpSearch_Activity target;

  @UiThread
  public DoctorHelpSearch_Activity_ViewBinding(DoctorHelpSearch_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorHelpSearch_Activity_ViewBinding(DoctorHelpSearch_Activity target, View source) {
    this.target = target;

    // Throws if searchEdit is missing or is not a ClearEditText.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", ClearEditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorHelpSearch_Activity target = this.target;
    // A second unbind call throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.lv = null;
  }
}
