/*
 * Binds Help_Activity's frame container and routes debounced clicks on the search_ll view to
 * onViewClicked; unbind clears the field and the listener and throws if called a second time.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class Help_Activity_ViewBinding implements Unbinder {
  private Help_Activity target;

  /**
   * search_ll has no field in the activity, so this reference is the only way unbind can detach
   * its listener.
   */
  private View searchClickView;

  @UiThread
  public Help_Activity_ViewBinding(Help_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Help_Activity_ViewBinding(final Help_Activity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_Content, "field 'flContent'", FrameLayout.class);
    // Looked up only for its click and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
