/*
 * Connects PatientManage_Activity's three view fields to views found by id under a root view, by
 * default the window's decor view, and attaches a debounced click on action_right_IV that calls
 * onViewClicked. unbind clears those fields and the click listener, and a second call throws.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class PatientManage_Activity_ViewBinding implements Unbinder {
  private PatientManage_Activity target;

  private View actionRightView;

  @UiThread
  public PatientManage_Activity_ViewBinding(PatientManage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientManage_Activity_ViewBinding(final PatientManage_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // The single lookup serves both the field and the click method, so the view is kept for unbind
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'actionRightIV' and method 'onViewClicked'");
    target.actionRightIV = Utils.castView(view, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
    actionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientManage_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionRightIV = null;
    target.recycler = null;

    actionRightView.setOnClickListener(null);
    actionRightView = null;
  }
}
