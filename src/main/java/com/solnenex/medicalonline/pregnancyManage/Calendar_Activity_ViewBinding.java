/*
 * Connects Calendar_Activity's annotated view fields to views found by id under a root view, and
 * sends clicks on the month-day text and the action-bar text to onViewClicked. unbind reverses
 * this by nulling the fields and removing the two click listeners, and it may run only once.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solnenex.medicalonlineapp.R;

public class Calendar_Activity_ViewBinding implements Unbinder {
  private Calendar_Activity target;

  private View viewMonthDay;

  private View viewActionBarRightText;

  @UiThread
  public Calendar_Activity_ViewBinding(Calendar_Activity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Calendar_Activity_ViewBinding(final Calendar_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under the root. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_month_day, "field 'tvMonthDay' and method 'onViewClicked'");
    target.tvMonthDay = Utils.castView(view, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    // Kept so unbind can remove the listener later.
    viewMonthDay = view;
    // The click is passed through with the clicked view, which is how onViewClicked tells the two
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    viewActionBarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Calendar_Activity target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvLunar = null;
    target.actionBarRightText = null;
    target.calendarView = null;
    target.mRecyclerView = null;
    target.calendarLayout = null;

    // Removing the listeners drops their references to the activity.
    viewMonthDay.setOnClickListener(null);
    viewMonthDay = null;
    viewActionBarRightText.setOnClickListener(null);
    viewActionBarRightText = null;
  }
}
