/*
 * Binds the contraction history screen's title text view and list view by id, searching the
 * window's decor view by default, and clears them on unbind. findRequiredViewAsType fails if a
 * view is missing or of another type, using the given field text in its message. unbind nulls the
 * stored target, so a second call throws IllegalStateException.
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

public class ContractionHistoryRecord_Activity_ViewBinding implements Unbinder {
  private ContractionHistoryRecord_Activity target;

  @UiThread
  public ContractionHistoryRecord_Activity_ViewBinding(ContractionHistoryRecord_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractionHistoryRecord_Activity_ViewBinding(ContractionHistoryRecord_Activity target,
      View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractionHistoryRecord_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
  }
}
