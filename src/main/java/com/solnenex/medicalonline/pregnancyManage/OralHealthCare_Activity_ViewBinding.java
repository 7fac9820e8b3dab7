/*
 * Binds OralHealthCare_Activity's fields and tab-button clicks through Butter Knife. The
 * constructor finds the pager, title, two underline views and two TextView buttons, and routes
 * both buttons to the activity's onViewClicked. unbind clears those fields and listeners and may
 * run only once.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class OralHealthCare_Activity_ViewBinding implements Unbinder {
  private OralHealthCare_Activity target;

  private View viewTvBtn1;

  private View viewTvBtn2;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups throw.
   */
  @UiThread
  public OralHealthCare_Activity_ViewBinding(OralHealthCare_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OralHealthCare_Activity_ViewBinding(final OralHealthCare_Activity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // The underlines are bound as plain View, which is all that setVisibility in the activity
    // needs.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    viewTvBtn1 = view;
    // Both buttons share one handler in the activity, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    viewTvBtn2 = view;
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
    OralHealthCare_Activity target = this.target;
    // A second call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.actionBarText = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;

    // Uses the saved views, since tvBtn1 and tvBtn2 on the activity were just nulled. Removing the
    // listeners drops their reference to the activity.
    viewTvBtn1.setOnClickListener(null);
    viewTvBtn1 = null;
    viewTvBtn2.setOnClickListener(null);
    viewTvBtn2 = null;
  }
}
