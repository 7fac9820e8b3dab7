/*
 * Connects FetalMovementRecord_Activity to its layout. The constructor finds the title text and
 * the refreshable list in the given root view and stores them in the activity's fields, and unbind
 * clears them, once.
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

public class FetalMovementRecord_Activity_ViewBinding implements Unbinder {
  private FetalMovementRecord_Activity target;

  @UiThread
  public FetalMovementRecord_Activity_ViewBinding(FetalMovementRecord_Activity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalMovementRecord_Activity_ViewBinding(FetalMovementRecord_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetalMovementRecord_Activity target = this.target;
    // Calling unbind twice fails because target is cleared on the first call. After unbind the
    // activity's recycler field is null, which its stopRefreshing checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
  }
}
