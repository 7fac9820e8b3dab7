/*
 * Wires FluorineRecord_Fragment's views from an inflated layout. It finds the required add button
 * and recycler, stores them in the fragment's fields, and routes add-button clicks through a
 * debouncing listener to onViewClicked. unbind clears those fields and the listener; it may run
 * only once per binding, and a second call throws.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

public class FluorineRecord_Fragment_ViewBinding implements Unbinder {
  private FluorineRecord_Fragment target;

  private View ivAddView;

  @UiThread
  public FluorineRecord_Fragment_ViewBinding(final FluorineRecord_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks iv_add, naming both the field and the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FluorineRecord_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.recycler = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
