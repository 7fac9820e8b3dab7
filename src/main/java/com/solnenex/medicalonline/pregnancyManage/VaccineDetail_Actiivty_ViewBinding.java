/*
 * Fills the five TextView fields of VaccineDetail_Actiivty by id and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. No click handlers are registered.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class VaccineDetail_Actiivty_ViewBinding implements Unbinder {
  private VaccineDetail_Actiivty target;

  @UiThread
  public VaccineDetail_Actiivty_ViewBinding(VaccineDetail_Actiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineDetail_Actiivty_ViewBinding(VaccineDetail_Actiivty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not a TextView. The description
    // string names the field in that error.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineDetail_Actiivty target = this.target;
    // A second unbind throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvTime = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
  }
}
