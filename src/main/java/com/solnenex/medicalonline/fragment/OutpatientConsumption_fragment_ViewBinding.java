/*
 * Binds the consumption fragment's recycler view from its layout by id and clears it on unbind.
 * Because target is nulled first, a second unbind throws.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class OutpatientConsumption_fragment_ViewBinding implements Unbinder {
  private OutpatientConsumption_fragment target;

  @UiThread
  public OutpatientConsumption_fragment_ViewBinding(OutpatientConsumption_fragment target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'",
        HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutpatientConsumption_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, the fragment's hideRefreshState skips the recycler, so a late network
    // reply does not touch it.
    target.recycler = null;
  }
}
