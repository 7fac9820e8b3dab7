/*
 * Connects addBabyWeight_Activity's view fields and click handlers to the views of its layout, and
 * removes that wiring on unbind. The constructor finds each view by id under the given root and
 * casts it to the field's type. For clickable views it installs a debouncing listener that calls
 * the matching activity method, and it keeps those views so unbind can detach the listeners.
 * unbind may run only once: it clears the target, nulls every view field and removes each
 * listener.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsp.RulerView;
import com.solnenex.medicalonlineapp.R;

public class addBabyWeight_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private addBabyWeight_Activity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View addMyselfView;
  private View fatScaleView;
  private View fatSubmitView;
  private View timeView;
  private View submitView;

  @UiThread
  public addBabyWeight_Activity_ViewBinding(addBabyWeight_Activity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addBabyWeight_Activity_ViewBinding(addBabyWeight_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent; the quoted field text is used only in that
    // error message.
    target.action_right_IV = Utils.findRequiredViewAsType(source, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    target.title_ll = Utils.findRequiredView(source, R.id.title_ll, "field 'title_ll'");
    target.add_myself_ll = Utils.findRequiredView(source, R.id.add_myself_ll, "field 'add_myself_ll'");
    target.fat_scale_ll = Utils.findRequiredView(source, R.id.fat_scale_ll, "field 'fat_scale_ll'");
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    // The view is fetched once as a plain View, so the same instance can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.add_myself_tv, "field 'add_myself_tv' and method 'addMyself'");
    target.add_myself_tv = Utils.castView(view, R.id.add_myself_tv, "field 'add_myself_tv'", TextView.class);
    addMyselfView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // being handled.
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The submit button has no field in the activity, so only its click handler is bound.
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
    addBabyWeight_Activity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvTime = null;
    target.llTime = null;

    // Detaching each listener drops the views' references to the listeners, which call into the
    // activity.
    addMyselfView.setOnClickListener(null);
    addMyselfView = null;
    fatScaleView.setOnClickListener(null);
    fatScaleView = null;
    fatSubmitView.setOnClickListener(null);
    fatSubmitView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
