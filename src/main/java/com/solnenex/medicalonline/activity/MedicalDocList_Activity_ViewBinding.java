/*
 * Binds MedicalDocList_Activity's annotated views by id from a source view and sends clicks on
 * both date fields to onViewClicked through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the source. unbind nulls the four view fields, removes the two
 * click listeners and may run only once.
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

public class MedicalDocList_Activity_ViewBinding implements Unbinder {
  private MedicalDocList_Activity target;

  /**
   * Kept so that unbind can remove the click listeners it attached.
   */
  private View startTimeView;

  private View endTimeView;

  @UiThread
  public MedicalDocList_Activity_ViewBinding(MedicalDocList_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDocList_Activity_ViewBinding(final MedicalDocList_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // A single lookup fills the field and also receives the click listener; Utils throws when the
    // layout lacks the id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDocList_Activity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recycler = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
