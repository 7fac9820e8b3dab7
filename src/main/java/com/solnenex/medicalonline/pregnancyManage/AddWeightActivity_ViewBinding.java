/*
 * Wires AddWeightActivity's ButterKnife fields and click handlers. The constructor looks up each
 * required view under the source view, casts it to the field's type, assigns it to the activity,
 * and attaches a debouncing listener that forwards clicks to the matching activity method. Each
 * clickable view is also kept here so unbind can detach its listener. unbind clears every field
 * and listener once; a second call throws.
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

import com.lsp.RulerView;
import com.solnenex.medicalonlineapp.R;

public class AddWeightActivity_ViewBinding implements Unbinder {
  private AddWeightActivity target;

  private View actionRightView;

  private View addMyselfView;

  private View fatScaleView;

  private View fatSubmitView;

  private View backView;

  private View submitView;

  @UiThread
  public AddWeightActivity_ViewBinding(AddWeightActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWeightActivity_ViewBinding(final AddWeightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is absent from the layout; the
    // same view then serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'gotoRecord'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    actionRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled;
    // this holds across all these listeners, so double taps do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecord();
      }
    });
    target.title_ll = Utils.findRequiredView(source, R.id.title_ll, "field 'title_ll'");
    target.add_myself_ll = Utils.findRequiredView(source, R.id.add_myself_ll, "field 'add_myself_ll'");
    target.fat_scale_ll = Utils.findRequiredView(source, R.id.fat_scale_ll, "field 'fat_scale_ll'");
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_myself_tv, "field 'add_myself_tv' and method 'addMyself'");
    target.add_myself_tv = Utils.castView(view, R.id.add_myself_tv, "field 'add_myself_tv'", TextView.class);
    addMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_scale_tv, "field 'fat_scale_tv' and method 'fatScale'");
    target.fat_scale_tv = Utils.castView(view, R.id.fat_scale_tv, "field 'fat_scale_tv'", TextView.class);
    fatScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fatScale();
      }
    });
    target.deviceStatus_tv = Utils.findRequiredViewAsType(source, R.id.deviceStatus_tv, "field 'deviceStatus_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_submit_tv, "field 'fat_submit_tv' and method 'fatSubmit'");
    target.fat_submit_tv = Utils.castView(view, R.id.fat_submit_tv, "field 'fat_submit_tv'", TextView.class);
    fatSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fatSubmit();
      }
    });
    target.fat_scan_tv = Utils.findRequiredViewAsType(source, R.id.fat_scan_tv, "field 'fat_scan_tv'", TextView.class);
    target.fat_weight_tv = Utils.findRequiredViewAsType(source, R.id.fat_weight_tv, "field 'fat_weight_tv'", TextView.class);
    target.weightRulerView = Utils.findRequiredViewAsType(source, R.id.weightRulerView, "field 'weightRulerView'", RulerView.class);
    // backIV and do_submit_btn have no activity field; these references exist only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_submit_btn, "method 'dosubmitBtn'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dosubmitBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeightActivity target = this.target;
    // target is nulled first, so a repeated unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases the views after unbinding; the activity must
    // not touch them afterward.
    target.action_right_IV = null;
    target.title_ll = null;
    target.add_myself_ll = null;
    target.fat_scale_ll = null;
    target.weight_tv = null;
    target.add_myself_tv = null;
    target.fat_scale_tv = null;
    target.deviceStatus_tv = null;
    target.fat_submit_tv = null;
    target.fat_scan_tv = null;
    target.fat_weight_tv = null;
    target.weightRulerView = null;

    // Removing each listener drops the views' references to the activity before this binding lets
    // go of them.
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    addMyselfView.setOnClickListener(null);
    addMyselfView = null;
    fatScaleView.setOnClickListener(null);
    fatScaleView = null;
    fatSubmitView.setOnClickListener(null);
    fatSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
