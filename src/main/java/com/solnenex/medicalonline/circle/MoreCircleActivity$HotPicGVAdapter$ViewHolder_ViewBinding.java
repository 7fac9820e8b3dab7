/*
 * Binds the one ImageView of a picture-grid cell holder: the constructor finds R.id.image in the
 * cell view and stores it in the holder, and unbind clears it again.
 */
package com.solnenex.medicalonline.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsp.R;

public class MoreCircleActivity$HotPicGVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreCircleActivity.HotPicGVAdapter.ViewHolder target;

  @UiThread
  public MoreCircleActivity$HotPicGVAdapter$ViewHolder_ViewBinding(
      MoreCircleActivity.HotPicGVAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the cell layout lacks a view with this id of type ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCircleActivity.HotPicGVAdapter.ViewHolder target = this.target;
    // Because target is nulled before the field is cleared, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
