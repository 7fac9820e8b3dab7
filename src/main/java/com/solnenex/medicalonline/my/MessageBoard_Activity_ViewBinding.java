/*
 * Binds MessageBoard_Activity's five text views and its submit button, and routes submit clicks to
 * onViewClicked through a debouncing listener. The submit view is kept so unbind can detach its
 * listener. After one unbind, the binding cannot be used again.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MessageBoard_Activity_ViewBinding implements Unbinder {
  private MessageBoard_Activity target;

  /**
   * Held only so unbind can remove the submit listener.
   */
  private View viewSubmit;

  @UiThread
  public MessageBoard_Activity_ViewBinding(MessageBoard_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBoard_Activity_ViewBinding(final MessageBoard_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // A single lookup serves both the tvSubmit field and the click handler, so the quoted
    // description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // castView checks that the view is a TextView and fails with an exception naming tvSubmit if
    // it is not.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoard_Activity target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.etName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etContent = null;
    target.tvSubmit = null;

    // Removing the listener drops the view's reference back to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
