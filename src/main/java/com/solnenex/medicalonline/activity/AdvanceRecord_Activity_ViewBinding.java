/*
 * Looks up the three views AdvanceRecord_Activity uses under a root view and assigns them to its
 * fields. unbind nulls them again and may be called only once. No click listeners are attached
 * here, so nothing else needs releasing.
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

public class AdvanceRecord_Activity_ViewBinding implements Unbinder {
  private AdvanceRecord_Activity target;

  @UiThread
  public AdvanceRecord_Activity_ViewBinding(AdvanceRecord_Activity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceRecord_Activity_ViewBinding(AdvanceRecord_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.actionBarRightText = Utils.findRequiredViewAsType(source, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceRecord_Activity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.actionBarRightText = null;
  }
}
