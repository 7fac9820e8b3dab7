/*
 * Connects a TestReportActivity to its layout. It stores the right action-bar text in
 * actionBarRightText, and sends clicks on that view and on the back icon to onViewClicked.
 * Debouncing listeners make very quick repeat taps fire once. unbind clears the field and both
 * listeners, and throws if it is called a second time.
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

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  private View view2131230878;

  private View view2131230775;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // the failure message.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    view2131230878 = view;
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
    TestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; a second unbind then hits the check above and throws.
    this.target = null;

    target.actionBarRightText = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
