/*
 * Finds the recycler view in the given root view and assigns it to the fragment's recycler field.
 * unbind clears that field and drops the target.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class HospitalConsumption_fragment_ViewBinding implements Unbinder {
  private HospitalConsumption_fragment target;

  @UiThread
  public HospitalConsumption_fragment_ViewBinding(HospitalConsumption_fragment target, View source) {
    this.target = target;

    // Fails when R.id.recycler is missing from source or is not an HRecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalConsumption_fragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
