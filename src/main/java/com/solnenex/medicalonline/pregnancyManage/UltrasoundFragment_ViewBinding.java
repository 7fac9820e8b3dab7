/*
 * Assigns UltrasoundFragment's listview field from the root view passed in, which here is the
 * fragment's inflated layout. unbind sets the field back to null. The lookup throws if the id is
 * missing or is not a ListView.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class UltrasoundFragment_ViewBinding implements Unbinder {
  private UltrasoundFragment target;

  @UiThread
  public UltrasoundFragment_ViewBinding(UltrasoundFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UltrasoundFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
