/*
 * Sets the fragment's recycler field to the view with id recycler inside the source view, and
 * clears it again on unbind.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MyAppointment_fragment_ViewBinding implements Unbinder {
  private MyAppointment_fragment target;

  @UiThread
  public MyAppointment_fragment_ViewBinding(MyAppointment_fragment target, View source) {
    this.target = target;

    // ButterKnife throws if no view with this id exists or if it is not an HRecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointment_fragment target = this.target;
    // A second unbind throws; the target is cleared before its field so the binding keeps no
    // reference to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
