/*
 * Connects GrowthCurve_Activity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also attaches debounced click listeners that
 * route all three tab views to onViewClicked. unbind reverses this by nulling every field and
 * detaching the listeners, and it may run only once per binder.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.solnenex.medicalonlineapp.R;

public class GrowthCurve_Activity_ViewBinding implements Unbinder {
  private GrowthCurve_Activity target;

  /**
   * The three tab views are kept here so that unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View heightClickView;
  private View weightClickView;
  private View headClickView;

  @UiThread
  public GrowthCurve_Activity_ViewBinding(GrowthCurve_Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthCurve_Activity_ViewBinding(final GrowthCurve_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // One lookup serves both the field and the click handler; the message names both, so a view
    // missing from the layout reports which bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    heightClickView = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call, so a double
    // tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    weightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", TextView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.line_chart1, "field 'lineChart1'", LineChart.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.line_chart2, "field 'lineChart2'", LineChart.class);
    target.lineChart3 = Utils.findRequiredViewAsType(source, R.id.line_chart3, "field 'lineChart3'", LineChart.class);
    target.llChart1 = Utils.findRequiredViewAsType(source, R.id.ll_chart1, "field 'llChart1'", LinearLayout.class);
    target.llChart2 = Utils.findRequiredViewAsType(source, R.id.ll_chart2, "field 'llChart2'", LinearLayout.class);
    target.llChart3 = Utils.findRequiredViewAsType(source, R.id.ll_chart3, "field 'llChart3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthCurve_Activity target = this.target;
    // A second unbind finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvHead = null;
    target.lineChart1 = null;
    target.lineChart2 = null;
    target.lineChart3 = null;
    target.llChart1 = null;
    target.llChart2 = null;
    target.llChart3 = null;

    heightClickView.setOnClickListener(null);
    heightClickView = null;
    weightClickView.setOnClickListener(null);
    weightClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
  }
}
