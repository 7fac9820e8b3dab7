/*
 * Looks up the three views that MessageNodificationList_Activity declares with @BindView and
 * assigns them to its fields; unbind nulls them again and may be called only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class MessageNodificationList_Activity_ViewBinding implements Unbinder {
  private MessageNodificationList_Activity target;

  @UiThread
  public MessageNodificationList_Activity_ViewBinding(MessageNodificationList_Activity target) {
    // Searches from the window's decor view, so the layout must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNodificationList_Activity_ViewBinding(MessageNodificationList_Activity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    target.actionBarRightText = Utils.findRequiredViewAsType(source, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNodificationList_Activity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.actionBarRightText = null;
  }
}
