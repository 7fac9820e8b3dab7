/*
 * Binds BabySchoolActivity's courseRV for ButterKnife. The constructor finds the view by id in the
 * window's decor view, or in a given source view, and requires a RecyclerView. unbind clears the
 * field and throws when it is called a second time.
 */
package com.solnenex.medicalonline.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class BabySchoolActivity_ViewBinding implements Unbinder {
  private BabySchoolActivity activity;

  @UiThread
  public BabySchoolActivity_ViewBinding(BabySchoolActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BabySchoolActivity_ViewBinding(BabySchoolActivity activity, View source) {
    this.activity = activity;

    activity.courseRV = Utils.findRequiredViewAsType(source, R.id.courseRV, "field 'courseRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySchoolActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.courseRV = null;
  }
}
