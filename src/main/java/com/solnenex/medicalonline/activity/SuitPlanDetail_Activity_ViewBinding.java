/*
 * Connects SuitPlanDetail_Activity's two annotated view fields to views found by id, and clears
 * them again later. The one-argument constructor searches the window's decor view. unbind nulls
 * both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class SuitPlanDetail_Activity_ViewBinding implements Unbinder {
  private SuitPlanDetail_Activity target;

  @UiThread
  public SuitPlanDetail_Activity_ViewBinding(SuitPlanDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuitPlanDetail_Activity_ViewBinding(SuitPlanDetail_Activity target, View source) {
    this.target = target;

    // Lookup fails when the id is missing or the view is not of the named type; the quoted text
    // names the field in that error.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuitPlanDetail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.llParent = null;
  }
}
