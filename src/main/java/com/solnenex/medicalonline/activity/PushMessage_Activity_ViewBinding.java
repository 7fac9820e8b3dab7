/*
 * ButterKnife binding for PushMessage_Activity that sets its one field, frameContent, by finding
 * the required FrameLayout in the decor view or in the given root. A missing view throws with the
 * quoted field name. unbind clears the field and throws if it is called a second time.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PushMessage_Activity_ViewBinding implements Unbinder {
  private PushMessage_Activity target;

  @UiThread
  public PushMessage_Activity_ViewBinding(PushMessage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessage_Activity_ViewBinding(PushMessage_Activity target, View source) {
    this.target = target;

    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frameContent, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessage_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContent = null;
  }
}
