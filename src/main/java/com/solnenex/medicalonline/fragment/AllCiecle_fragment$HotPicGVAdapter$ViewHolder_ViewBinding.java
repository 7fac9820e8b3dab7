/*
 * Connects one picture-grid ViewHolder to its row view. The constructor finds the view with id
 * image in the given row view and stores it in the holder, and unbind clears that field again.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsp.R;

public class AllCiecle_fragment$HotPicGVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllCiecle_fragment.HotPicGVAdapter.ViewHolder target;

  @UiThread
  public AllCiecle_fragment$HotPicGVAdapter$ViewHolder_ViewBinding(
      AllCiecle_fragment.HotPicGVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCiecle_fragment.HotPicGVAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
