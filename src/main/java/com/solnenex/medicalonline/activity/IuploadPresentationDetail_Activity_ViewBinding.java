/*
 * Connects IuploadPresentationDetail_Activity's six bound view fields to views found in a source
 * view, and sends taps on the right action-bar text to the activity's onViewClicked, which starts
 * the delete confirmation. unbind reverses the binding by clearing each field and removing the
 * click listener. After unbind, the binding object cannot be used again.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class IuploadPresentationDetail_Activity_ViewBinding implements Unbinder {
  private IuploadPresentationDetail_Activity target;

  /**
   * Holds the clickable view so that unbind can set its listener back to null.
   */
  private View viewActionBarRightText;

  @UiThread
  public IuploadPresentationDetail_Activity_ViewBinding(IuploadPresentationDetail_Activity target) {
    // When no source view is given, lookups use the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IuploadPresentationDetail_Activity_ViewBinding(final IuploadPresentationDetail_Activity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    viewActionBarRightText = view;
    // Debounced, so a quick double tap does not open two delete confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_reportName, "field 'tvReportName'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // findRequiredViewAsType fails if the layout has no view with this id or the view is of
    // another type.
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IuploadPresentationDetail_Activity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.tvReportName = null;
    target.tvHospitalName = null;
    target.tvTime = null;
    target.llImages = null;

    viewActionBarRightText.setOnClickListener(null);
    viewActionBarRightText = null;
  }
}
