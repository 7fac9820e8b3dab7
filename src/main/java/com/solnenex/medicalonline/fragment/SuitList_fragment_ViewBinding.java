/*
 * Binds SuitList_fragment's recycler field to the HRecyclerView with id recycler and clears it on
 * unbind. findRequiredViewAsType fails if that view is missing or of another type.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class SuitList_fragment_ViewBinding implements Unbinder {
  private SuitList_fragment target;

  @UiThread
  public SuitList_fragment_ViewBinding(SuitList_fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuitList_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.recycler = null;
  }
}
