/*
 * Fills the fragment's three bound view fields from the inflated layout, failing if a required
 * view is missing or has the wrong type, and clears them again on unbind.
 */
package com.solnenex.medicalonline.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.searchview.ClearEditText;

public class NewCircleFragment_ViewBinding implements Unbinder {
  private NewCircleFragment target;

  @UiThread
  public NewCircleFragment_ViewBinding(NewCircleFragment target, View source) {
    this.target = target;

    // Uses the same ids as the fragment's BindView annotations; the description string names the
    // field in the error raised when a view is absent.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", ClearEditText.class);
    target.viewTitleStatusHeight = Utils.findRequiredView(source, R.id.view_title_statusHeight, "field 'viewTitleStatusHeight'");
    target.actionRightIV = Utils.findRequiredViewAsType(source, R.id.action_right_IV, "field 'actionRightIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCircleFragment target = this.target;
    // Only the first unbind succeeds; target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.viewTitleStatusHeight = null;
    target.actionRightIV = null;
  }
}
