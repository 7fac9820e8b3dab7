/*
 * Wires the views of QueuingNumber_Activity from a root view into the activity's fields. Clicks on
 * three views all go to the activity's single onViewClicked method, which receives the clicked
 * view so it can tell them apart. The listener views are kept in private fields here so unbind can
 * detach them. unbind may run only once, after construction, and it leaves the activity's bound
 * fields null.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class QueuingNumber_Activity_ViewBinding implements Unbinder {
  private QueuingNumber_Activity target;

  private View tvGetNumberView;
  private View tvProjectGetNumberView;
  private View tvRefreshView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public QueuingNumber_Activity_ViewBinding(QueuingNumber_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueuingNumber_Activity_ViewBinding(final QueuingNumber_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
    View view;
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_getNumber, "field 'tvGetNumber' and method 'onViewClicked'");
    target.tvGetNumber = Utils.castView(view, R.id.tv_getNumber, "field 'tvGetNumber'", TextView.class);
    tvGetNumberView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_projectGetNumber, "field 'tvProjectGetNumber' and method 'onViewClicked'");
    target.tvProjectGetNumber = Utils.castView(view, R.id.tv_projectGetNumber, "field 'tvProjectGetNumber'", TextView.class);
    tvProjectGetNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_refresh has no field in the activity, so only its View is held here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueuingNumber_Activity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.lv = null;
    target.lv2 = null;
    target.tvGetNumber = null;
    target.tvProjectGetNumber = null;

    tvGetNumberView.setOnClickListener(null);
    tvGetNumberView = null;
    tvProjectGetNumberView.setOnClickListener(null);
    tvProjectGetNumberView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
