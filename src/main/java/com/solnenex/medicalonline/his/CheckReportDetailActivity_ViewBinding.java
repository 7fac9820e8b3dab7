/*
 * Connects a CheckReportDetailActivity to its layout. The constructor finds the name text, the
 * alias text and the right action-bar text, and stores them in the activity's fields. Clicks on
 * that action-bar text and on the back icon are routed to the activity's onViewClicked. unbind
 * undoes all of this and works once per binding; a second call finds target already null and
 * throws.
 */
package com.solnenex.medicalonline.his;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class CheckReportDetailActivity_ViewBinding implements Unbinder {
  private CheckReportDetailActivity target;

  /**
   * Kept only so that unbind can remove the back icon's click listener.
   */
  private View view2131230775;

  private View view2131230878;

  @UiThread
  public CheckReportDetailActivity_ViewBinding(CheckReportDetailActivity target) {
    // Views are searched under the window's decor view, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportDetailActivity_ViewBinding(final CheckReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    // A single lookup serves both the field and the click handler, so the same view is cast into
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    view2131230878 = view;
    // A DebouncingOnClickListener ignores taps that follow each other very closely, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onViewClicked'");
    view2131230775 = view;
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
    CheckReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.tvName = null;
    target.tvAlias = null;
    target.actionBarRightText = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
