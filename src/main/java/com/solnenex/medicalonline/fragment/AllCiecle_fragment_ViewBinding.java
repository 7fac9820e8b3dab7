/*
 * Connects the fragment to its layout. The constructor finds the view with id recycler in the
 * given root view and stores it in the fragment's recycler field, and unbind sets that field back
 * to null.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class AllCiecle_fragment_ViewBinding implements Unbinder {
  private AllCiecle_fragment target;

  @UiThread
  public AllCiecle_fragment_ViewBinding(AllCiecle_fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCiecle_fragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
