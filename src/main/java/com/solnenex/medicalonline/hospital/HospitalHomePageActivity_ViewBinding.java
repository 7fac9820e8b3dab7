/*
 * Binds HospitalHomePageActivity's share icon and message-count text view from a root view and
 * makes share-icon clicks call doShare through a debouncing listener. The views must be present,
 * since a missing id fails inside Utils. unbind clears both fields and the listener. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class HospitalHomePageActivity_ViewBinding implements Unbinder {
  private HospitalHomePageActivity target;

  private View actionRightView;

  @UiThread
  public HospitalHomePageActivity_ViewBinding(HospitalHomePageActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalHomePageActivity_ViewBinding(final HospitalHomePageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    actionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doShare();
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalHomePageActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_right_IV = null;
    target.tvMessageNum = null;

    actionRightView.setOnClickListener(null);
    actionRightView = null;
  }
}
