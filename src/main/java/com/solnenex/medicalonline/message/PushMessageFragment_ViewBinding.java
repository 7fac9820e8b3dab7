/*
 * Connects three views of PushMessageFragment from its inflated layout and clears them again on
 * unbind. ButterKnife.bind builds this object, and the fragment's onDestroyView calls unbind.
 */
package com.solnenex.medicalonline.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PushMessageFragment_ViewBinding implements Unbinder {
  private PushMessageFragment target;

  @UiThread
  public PushMessageFragment_ViewBinding(PushMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.viewTitleStatusHeight = Utils.findRequiredView(source, R.id.view_title_statusHeight, "field 'viewTitleStatusHeight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.actionBarText = null;
    target.viewTitleStatusHeight = null;
  }
}
