/*
 * Looks up the recycler and the action-bar TextView in the given root and assigns them to the
 * matching fragment fields. unbind sets both fields to null and drops the target so the bindings
 * cannot be cleared twice.
 */
package com.solnenex.medicalonline.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MessageNotificationType_fragment_ViewBinding implements Unbinder {
  private MessageNotificationType_fragment target;

  @UiThread
  public MessageNotificationType_fragment_ViewBinding(MessageNotificationType_fragment target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is missing from source or the view has a different type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationType_fragment target = this.target;
    // Throws if unbind was already called, because target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.actionBarText = null;
  }
}
