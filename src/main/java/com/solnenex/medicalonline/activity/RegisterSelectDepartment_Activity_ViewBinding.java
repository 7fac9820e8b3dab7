/*
 * Finds the activity's title text, department grid and header image by id in a root view and
 * stores them in the activity's fields; unbind sets those fields back to null. The one-argument
 * constructor searches the window's decor view. A missing id or a wrong view type fails during
 * construction, and the message names the quoted field.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

public class RegisterSelectDepartment_Activity_ViewBinding implements Unbinder {
  private RegisterSelectDepartment_Activity target;

  @UiThread
  public RegisterSelectDepartment_Activity_ViewBinding(
      RegisterSelectDepartment_Activity target) {
    // The activity's layout must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSelectDepartment_Activity_ViewBinding(RegisterSelectDepartment_Activity target,
      View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.departmentGV = Utils.findRequiredViewAsType(source, R.id.departmentGV, "field 'departmentGV'", GrapeGridView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSelectDepartment_Activity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.departmentGV = null;
    target.ivHead = null;
  }
}
