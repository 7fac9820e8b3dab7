/*
 * Binds AddressManager_Activity's action-bar views and list by ID, routing clicks on the right
 * action-bar text to onViewClicked(); unbind clears the fields and removes that listener.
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

public class AddressManager_Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind then throws IllegalStateException.
   */
  private AddressManager_Activity target;

  private View viewActionBarRightText;

  @UiThread
  public AddressManager_Activity_ViewBinding(AddressManager_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManager_Activity_ViewBinding(final AddressManager_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    viewActionBarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, because that handler is declared without a View
        // parameter.
        target.onViewClicked();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManager_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.lv = null;

    // Removes the click listener so it no longer holds the activity.
    viewActionBarRightText.setOnClickListener(null);
    viewActionBarRightText = null;
  }
}
