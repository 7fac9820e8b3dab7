/*
 * Connects addBabyheight_Activity's annotated fields to views in its layout and routes clicks on
 * the submit button and the date row to onViewClicked. The constructor must run after the layout
 * is set, on the UI thread. unbind undoes each assignment and listener and may be called only
 * once.
 */
package com.solnenex.medicalonline.pregnancyManage;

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

public class addBabyheight_Activity_ViewBinding implements Unbinder {
  private addBabyheight_Activity target;

  private View submitView;

  private View timeView;

  @UiThread
  public addBabyheight_Activity_ViewBinding(addBabyheight_Activity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addBabyheight_Activity_ViewBinding(final addBabyheight_Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.weightRulerView = Utils.findRequiredViewAsType(source, R.id.weightRulerView, "field 'weightRulerView'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The date row has no field, only the click handler, so the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    timeView = view;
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
    addBabyheight_Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvWeight = null;
    target.weightRulerView = null;
    target.btnSubmit = null;
    target.tvTime = null;

    // Listeners are cleared so the views no longer hold the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
