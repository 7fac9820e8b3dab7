/*
 * Links ActivityDetailActivity's share icon: the constructor finds action_right_IV in the given
 * view tree, stores it in the activity's field and sets a debounced click listener that calls
 * doShare. unbind clears that field and the listener; calling it a second time throws
 * IllegalStateException.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View view;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Without an explicit view tree, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is required; the text names the field and method for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // target is nulled on the first unbind, so this detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_right_IV = null;

    view.setOnClickListener(null);
    this.view = null;
  }
}
