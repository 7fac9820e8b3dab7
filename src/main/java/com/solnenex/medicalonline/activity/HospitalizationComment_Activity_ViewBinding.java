/*
 * Binds the comment screen's views into the activity's fields and routes taps on the right
 * action-bar text to the activity's onViewClicked. Every lookup is required, so the activity's
 * content view must already hold all four ids when the binding is built. unbind then clears the
 * fields and the listener, and it can succeed only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class HospitalizationComment_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null state to tell whether it has
   * already run.
   */
  private HospitalizationComment_Activity target;

  /**
   * Kept apart from target.actionBarRightText so that unbind can still reach the view after it has
   * cleared the activity's fields.
   */
  private View actionBarRightTextView;

  @UiThread
  public HospitalizationComment_Activity_ViewBinding(HospitalizationComment_Activity target) {
    // The window's decor view serves as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalizationComment_Activity_ViewBinding(HospitalizationComment_Activity target,
      View source) {
    this.target = target;

    // The required lookups throw if a view id is missing from the layout.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the view is first fetched
    // untyped and then cast for the field.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    actionBarRightTextView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate submit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalizationComment_Activity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from this point the binding holds no path back to the
    // activity.
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.lv = null;
    target.etContent = null;

    // The listener is removed so that the view no longer holds a reference to the activity.
    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
  }
}
