/*
 * Binds the help-detail screen's title text, web view and tag flow layout to the activity's fields
 * by id, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * root; the two-argument form accepts any root view that contains those ids.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;
import com.zhy.view.flowlayout.FlowLayout;

public class DoctorHelpDetail_Activity_ViewBinding implements Unbinder {
  private DoctorHelpDetail_Activity target;

  @UiThread
  public DoctorHelpDetail_Activity_ViewBinding(DoctorHelpDetail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorHelpDetail_Activity_ViewBinding(DoctorHelpDetail_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    // The view with id wv must be an AdvancedWebView, or binding throws.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", AdvancedWebView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorHelpDetail_Activity target = this.target;
    // this.target is nulled before the fields are cleared, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.wv = null;
    target.flowlayout = null;
  }
}
