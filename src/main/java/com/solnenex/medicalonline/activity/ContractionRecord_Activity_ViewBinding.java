/*
 * Binds the contraction-record screen's views to the activity's fields and wires three clickable
 * views to its single onViewClicked handler, then undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Views are looked up by id, cast to the field's type and stored. Each clickable view is also kept
 * in a private field so unbind can detach its listener. unbind may run only once per instance.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class ContractionRecord_Activity_ViewBinding implements Unbinder {
  private ContractionRecord_Activity target;

  /**
   * Kept only so unbind can remove the listener; the tvTimeCount field on the activity is cleared
   * separately.
   */
  private View viewTimeCount;

  private View viewHistory;

  private View viewEnd;

  @UiThread
  public ContractionRecord_Activity_ViewBinding(ContractionRecord_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractionRecord_Activity_ViewBinding(final ContractionRecord_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView, so the layout and the
    // field types must match.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timeCount, "field 'tvTimeCount' and method 'onViewClicked'");
    target.tvTimeCount = Utils.castView(view, R.id.tv_timeCount, "field 'tvTimeCount'", TextView.class);
    viewTimeCount = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeInterval = Utils.findRequiredViewAsType(source, R.id.tv_TimeInterval, "field 'tvTimeInterval'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    // tv_history has no field; it exists only as a click source, so onViewClicked must tell it
    // apart by the id of v.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onViewClicked'");
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractionRecord_Activity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvTimeCount = null;
    target.tvTimeInterval = null;
    target.recycler = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity.
    viewTimeCount.setOnClickListener(null);
    viewTimeCount = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
  }
}
