/*
 * Connects FetalMovement_Activity to its layout. The constructor finds each needed view by id in a
 * source view, casts it, stores it in the activity's field, and hooks the four clickable views to
 * onViewClicked. unbind later clears those fields and listeners; it may run only once per binding,
 * since a second call finds no target and throws.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class FetalMovement_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null value to reject a second unbind.
   */
  private FetalMovement_Activity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View actionRightView;
  private View ivBabyView;
  private View tvEndView;
  private View llMoreView;

  @UiThread
  public FetalMovement_Activity_ViewBinding(FetalMovement_Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalMovement_Activity_ViewBinding(final FetalMovement_Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'actionRightIV' and method 'onViewClicked'");
    target.actionRightIV = Utils.castView(view, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
    actionRightView = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.tvFetalMovementCount = Utils.findRequiredViewAsType(source, R.id.tv_fetalMovementCount, "field 'tvFetalMovementCount'", TextView.class);
    target.tvClickCount = Utils.findRequiredViewAsType(source, R.id.tv_clickCount, "field 'tvClickCount'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_baby, "field 'ivBaby' and method 'onViewClicked'");
    target.ivBaby = Utils.castView(view, R.id.iv_baby, "field 'ivBaby'", ImageView.class);
    ivBabyView = view;
    // All clickable views share onViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // ll_more has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FetalMovement_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.actionBarText = null;
    target.actionRightIV = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvDay3 = null;
    target.tvDay4 = null;
    target.tvDay5 = null;
    target.tvDay6 = null;
    target.tvDay7 = null;
    target.tvFetalMovementCount = null;
    target.tvClickCount = null;
    target.tvTip1 = null;
    target.ivBaby = null;
    target.tvTip2 = null;
    target.tvEnd = null;
    target.ivCircle = null;
    target.tvStartTime = null;
    target.tvDuration = null;
    target.llTime = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    ivBabyView.setOnClickListener(null);
    ivBabyView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
