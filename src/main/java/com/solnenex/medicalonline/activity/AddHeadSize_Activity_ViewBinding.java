/*
 * Wires AddHeadSize_Activity to its layout: the constructor finds each bound view by id under
 * source, assigns the activity's fields and routes clicks on btn_submit and ll_time to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsp.RulerView;
import com.solnenex.medicalonlineapp.R;

public class AddHeadSize_Activity_ViewBinding implements Unbinder {
  private AddHeadSize_Activity target;

  private View viewLlTime;

  private View viewBtnSubmit;

  @UiThread
  public AddHeadSize_Activity_ViewBinding(AddHeadSize_Activity target) {
    // Without an explicit root, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHeadSize_Activity_ViewBinding(final AddHeadSize_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.weightRulerView = Utils.findRequiredViewAsType(source, R.id.weightRulerView, "field 'weightRulerView'", RulerView.class);
    // btn_submit is both a field and a click target, so it is found once, cast to Button for the
    // field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    // ll_time has no field; viewLlTime keeps it only so unbind can remove its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHeadSize_Activity target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvWeight = null;
    target.weightRulerView = null;
    target.btnSubmit = null;
    target.tvTime = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
  }
}
