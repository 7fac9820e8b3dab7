/*
 * Connects the two annotated TextView fields of the activity to their views in its window and
 * clears them again on unbind. Both views are required, so a missing id fails at bind time.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyInfomationActivity_ViewBinding implements Unbinder {
  private MyInfomationActivity target;

  @UiThread
  public MyInfomationActivity_ViewBinding(MyInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfomationActivity_ViewBinding(MyInfomationActivity target, View source) {
    this.target = target;

    target.tvIsMarried = Utils.findRequiredViewAsType(source, R.id.tv_isMarried, "field 'tvIsMarried'", TextView.class);
    target.tvBabyStatus = Utils.findRequiredViewAsType(source, R.id.tv_babyStatus, "field 'tvBabyStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfomationActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsMarried = null;
    target.tvBabyStatus = null;
  }
}
