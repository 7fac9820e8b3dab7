/*
 * Connects MedicationRecord_Activity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. It also installs click listeners on four of those views,
 * and each listener forwards to target.onViewClicked(v). The binding keeps the target and those
 * four views in its own fields so that unbind can null the activity's fields and detach the
 * listeners; unbind may run once per binding.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MedicationRecord_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private MedicationRecord_Activity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's finishBtn field is
   * nulled before the listeners are removed.
   */
  private View viewFinishBtn;

  private View viewStartTime;

  private View viewEndTime;

  private View viewVisitingCard;

  @UiThread
  public MedicationRecord_Activity_ViewBinding(MedicationRecord_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationRecord_Activity_ViewBinding(final MedicationRecord_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.lvVisitingCard = Utils.findRequiredViewAsType(source, R.id.lv_visitingCard, "field 'lvVisitingCard'", ListView.class);
    // findRequiredView throws, naming the description string, when the id is absent; castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", Button.class);
    viewFinishBtn = view;
    // All four clickable views share one handler on the activity, which has to tell them apart by
    // v's id; the debouncing listener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDrop = Utils.findRequiredViewAsType(source, R.id.ll_drop, "field 'llDrop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitingCard, "field 'tvVisitingCard' and method 'onViewClicked'");
    target.tvVisitingCard = Utils.castView(view, R.id.tv_visitingCard, "field 'tvVisitingCard'", TextView.class);
    viewVisitingCard = view;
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
    MedicationRecord_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.lvVisitingCard = null;
    target.finishBtn = null;
    target.llDrop = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvVisitingCard = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewFinishBtn.setOnClickListener(null);
    viewFinishBtn = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewVisitingCard.setOnClickListener(null);
    viewVisitingCard = null;
  }
}
