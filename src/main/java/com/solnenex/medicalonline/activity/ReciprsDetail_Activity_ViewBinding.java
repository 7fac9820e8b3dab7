/*
 * Generated ButterKnife binder for ReciprsDetail_Activity. It assigns the web view, title text and
 * right-hand icon from the layout and clears them in unbind.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;

public class ReciprsDetail_Activity_ViewBinding implements Unbinder {
  private ReciprsDetail_Activity target;

  @UiThread
  public ReciprsDetail_Activity_ViewBinding(ReciprsDetail_Activity target) {
    // Uses the window's decor view as the root, so the IDs can be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciprsDetail_Activity_ViewBinding(ReciprsDetail_Activity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view is of another type, so the layout must
    // contain all three.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", AdvancedWebView.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.actionRightIV = Utils.findRequiredViewAsType(source, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReciprsDetail_Activity target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views, including the web view.
    target.wv = null;
    target.actionBarText = null;
    target.actionRightIV = null;
  }
}
