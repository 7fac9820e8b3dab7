/*
 * Fills the single image field of ExpertActivity.HotPicGVAdapter.ViewHolder when ButterKnife.bind
 * runs in that holder's constructor, and clears it again in unbind.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsp.R;

public class ExpertActivity$HotPicGVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertActivity.HotPicGVAdapter.ViewHolder target;

  @UiThread
  public ExpertActivity$HotPicGVAdapter$ViewHolder_ViewBinding(
      ExpertActivity.HotPicGVAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when source has no such view, using the quoted field description in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertActivity.HotPicGVAdapter.ViewHolder target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
