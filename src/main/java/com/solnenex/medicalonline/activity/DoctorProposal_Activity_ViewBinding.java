/*
 * Binds the proposal screen's title text and recycler by view id, from the window's decor view
 * unless another root is passed. findRequiredViewAsType fails when a view is missing or has the
 * wrong type. unbind nulls both fields and the stored target, so a second call throws
 * IllegalStateException.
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

public class DoctorProposal_Activity_ViewBinding implements Unbinder {
  private DoctorProposal_Activity target;

  @UiThread
  public DoctorProposal_Activity_ViewBinding(DoctorProposal_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorProposal_Activity_ViewBinding(DoctorProposal_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorProposal_Activity target = this.target;
    // A null target marks the binding as already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
  }
}
