/*
 * Binds three TextViews of MyProjectOrderDetailActivity into its fields by id and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches whatever root it is given.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyProjectOrderDetailActivity_ViewBinding implements Unbinder {
  private MyProjectOrderDetailActivity target;

  @UiThread
  public MyProjectOrderDetailActivity_ViewBinding(MyProjectOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectOrderDetailActivity_ViewBinding(MyProjectOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is not found under source.
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectOrderDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null; the fields are then nulled
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatient = null;
    target.tvCouponPrice = null;
    target.tvProjectName = null;
  }
}
