/*
 * Wires CreatDiagActivity's views and click handlers to its ButterKnife-annotated fields and
 * methods. The constructor finds each required view in the source tree, assigns it to the
 * activity's field, and attaches debounced listeners for back, patient chooser and submit. unbind
 * reverses all of this and may run only once.
 */
package com.solnenex.medicalonline.diagnosis;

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

public class CreatDiagActivity_ViewBinding implements Unbinder {
  private CreatDiagActivity target;

  private View backView;

  private View memberView;

  private View submitView;

  @UiThread
  public CreatDiagActivity_ViewBinding(CreatDiagActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatDiagActivity_ViewBinding(final CreatDiagActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or its view is not the expected
    // type.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.description_et = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'description_et'", EditText.class);
    target.patient_tv = Utils.findRequiredViewAsType(source, R.id.patient_tv, "field 'patient_tv'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GrapeGridView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap on
    // submit starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_ll, "method 'chooseMember'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.dosubmit_tv, "method 'dosubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dosubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatDiagActivity target = this.target;
    // target is cleared below, so a second unbind call throws here instead of acting on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.description_et = null;
    target.patient_tv = null;
    target.gridview = null;
    target.tvTip = null;

    // Listeners are detached before the view references are dropped, so no click can reach the
    // activity afterwards.
    backView.setOnClickListener(null);
    backView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
