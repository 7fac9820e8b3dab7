/*
 * Looks up the views of AddIPresentation_Activity under a root view and stores them in the
 * activity's fields, then undoes that in unbind. Three views get a click listener that forwards
 * the clicked view to the activity's single onViewClicked, which must tell them apart by the view:
 * the action-bar right text, the time field and the patient field. Their View references are kept
 * here so unbind can detach those listeners. unbind may be called only once per binding.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

public class AddIPresentation_Activity_ViewBinding implements Unbinder {
  private AddIPresentation_Activity target;

  private View actionBarRightTextView;

  private View tvTimeView;

  private View tvPatientView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public AddIPresentation_Activity_ViewBinding(AddIPresentation_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPresentation_Activity_ViewBinding(final AddIPresentation_Activity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    actionBarRightTextView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPresentationName = Utils.findRequiredViewAsType(source, R.id.et_presentationName, "field 'etPresentationName'", EditText.class);
    target.etHospital = Utils.findRequiredViewAsType(source, R.id.et_hospital, "field 'etHospital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient, "field 'tvPatient' and method 'onViewClicked'");
    target.tvPatient = Utils.castView(view, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    tvPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GrapeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIPresentation_Activity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than failing on the
    // view fields that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.etPresentationName = null;
    target.etHospital = null;
    target.tvTime = null;
    target.tvPatient = null;
    target.gridview = null;

    // Listeners are removed so the kept views no longer reach the activity through the anonymous
    // click handlers.
    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvPatientView.setOnClickListener(null);
    tvPatientView = null;
  }
}
