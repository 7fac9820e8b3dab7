/*
 * Connects SelectSuit_Activity's annotated view fields and click handler to real views. The
 * constructor looks up each view by id, assigns it to the activity and attaches a click listener
 * to the confirm text that calls onViewClicked. unbind reverses all of this once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class SelectSuit_Activity_ViewBinding implements Unbinder {
  private SelectSuit_Activity target;

  private View actionBarRightTextView;

  @UiThread
  public SelectSuit_Activity_ViewBinding(SelectSuit_Activity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSuit_Activity_ViewBinding(final SelectSuit_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // A required lookup fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    // Kept so unbind can detach the listener later.
    actionBarRightTextView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps triggers a
    // single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_suitlist, "field 'llList'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.lsp.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSuit_Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.llList = null;
    target.scrollView = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
  }
}
