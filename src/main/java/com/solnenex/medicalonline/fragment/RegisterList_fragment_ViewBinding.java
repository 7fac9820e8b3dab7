/*
 * Assigns the fragment's recycler from the inflated view by its id, and clears it again on unbind.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class RegisterList_fragment_ViewBinding implements Unbinder {
  private RegisterList_fragment target;

  @UiThread
  public RegisterList_fragment_ViewBinding(RegisterList_fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterList_fragment target = this.target;
    // A second unbind throws, because the first one nulled target before clearing the fragment's
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
