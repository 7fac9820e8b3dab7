/*
 * Links the activity's three view fields to views found by id under a source view, and routes taps
 * on the add button to onViewClicked; unbind clears these links again.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class FetalMovementTip_Activity_ViewBinding implements Unbinder {
  private FetalMovementTip_Activity target;

  private View viewIvAdd;

  @UiThread
  public FetalMovementTip_Activity_ViewBinding(FetalMovementTip_Activity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalMovementTip_Activity_ViewBinding(final FetalMovementTip_Activity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    viewIvAdd = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FetalMovementTip_Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.ivAdd = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
