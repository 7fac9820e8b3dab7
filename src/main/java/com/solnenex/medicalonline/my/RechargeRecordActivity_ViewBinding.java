/*
 * Attaches RechargeRecordActivity's title text and pull-to-refresh list to layout views and routes
 * backIV taps to finishBack. unbind clears those references and the listener, and a second call
 * throws.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  /**
   * Held so that unbind can remove the back button's click listener.
   */
  private View backView;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // The search starts at the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    // The listPTR view in the layout must be a PullToRefreshListView, or this lookup fails with
    // the field description.
    target.listPTR = Utils.findRequiredViewAsType(source, R.id.listPTR, "field 'listPTR'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.listPTR = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
