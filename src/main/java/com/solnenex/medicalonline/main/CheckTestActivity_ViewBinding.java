/*
 * Generated ButterKnife binding that looks up the activity's list view and clears the reference
 * again on unbind.
 */
package com.solnenex.medicalonline.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class CheckTestActivity_ViewBinding implements Unbinder {
  private CheckTestActivity target;

  @UiThread
  public CheckTestActivity_ViewBinding(CheckTestActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTestActivity_ViewBinding(CheckTestActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView4ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTestActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
