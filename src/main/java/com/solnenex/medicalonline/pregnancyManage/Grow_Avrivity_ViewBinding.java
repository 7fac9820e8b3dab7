/*
 * Binds Grow_Avrivity's views and click handlers. It fills the activity's actionBarText, recycler
 * and actionRightIV fields, and attaches debouncing click listeners to the right action icon and
 * the three add rows. Each listener calls onViewClicked with the clicked view, so the activity's
 * switch on the view id chooses the screen. The click views are kept in fields only so unbind can
 * detach their listeners. unbind nulls the activity's fields and those views, and throws if it is
 * called a second time.
 */
package com.solnenex.medicalonline.pregnancyManage;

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

public class Grow_Avrivity_ViewBinding implements Unbinder {
  private Grow_Avrivity target;

  private View actionRightView;

  private View addHeightView;

  private View addWeightView;

  private View addHeadSizeView;

  @UiThread
  public Grow_Avrivity_ViewBinding(Grow_Avrivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Grow_Avrivity_ViewBinding(final Grow_Avrivity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
    // Required lookups throw when the id is missing from the layout, naming the field or method in
    // the message.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'actionRightIV' and method 'onViewClicked'");
    target.actionRightIV = Utils.castView(view, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
    actionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three add rows have no field in the activity and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.ll_addHeight, "method 'onViewClicked'");
    addHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addWeight, "method 'onViewClicked'");
    addWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addHeadSize, "method 'onViewClicked'");
    addHeadSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Grow_Avrivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.recycler = null;
    target.actionRightIV = null;

    actionRightView.setOnClickListener(null);
    actionRightView = null;
    addHeightView.setOnClickListener(null);
    addHeightView = null;
    addWeightView.setOnClickListener(null);
    addWeightView = null;
    addHeadSizeView.setOnClickListener(null);
    addHeadSizeView = null;
  }
}
