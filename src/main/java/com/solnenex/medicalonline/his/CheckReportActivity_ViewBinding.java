/*
 * Connects CheckReportActivity's annotated field and click handler. It looks up the right
 * action-bar text and the back icon in a source view, stores the text view into the activity's
 * field, and routes clicks on both views to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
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

public class CheckReportActivity_ViewBinding implements Unbinder {
  private CheckReportActivity target;

  private View view2131230878;

  private View view2131230775;

  @UiThread
  public CheckReportActivity_ViewBinding(CheckReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportActivity_ViewBinding(final CheckReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    // Kept so unbind can detach the listener later.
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
    CheckReportActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarRightText = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
