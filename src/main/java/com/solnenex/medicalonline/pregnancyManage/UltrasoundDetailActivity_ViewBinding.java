/*
 * Links UltrasoundDetailActivity's bound fields to views by id and sends back-button clicks to
 * finishBack, and unbind undoes both. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches a given root.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class UltrasoundDetailActivity_ViewBinding implements Unbinder {
  private UltrasoundDetailActivity target;

  /**
   * This reference is kept so that unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public UltrasoundDetailActivity_ViewBinding(UltrasoundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UltrasoundDetailActivity_ViewBinding(final UltrasoundDetailActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing or the view has a different type. The description
    // string names the field in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finishBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UltrasoundDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.content_tv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
