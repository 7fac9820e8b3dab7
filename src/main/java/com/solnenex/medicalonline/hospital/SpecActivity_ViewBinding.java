/*
 * ButterKnife binding for SpecActivity: it finds tv_stock under the given root (the decor view by
 * default) and assigns it to tvStock, throwing if it is missing or not a TextView. unbind clears
 * the field and the stored target, and a second call throws.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class SpecActivity_ViewBinding implements Unbinder {
  private SpecActivity target;

  @UiThread
  public SpecActivity_ViewBinding(SpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecActivity_ViewBinding(SpecActivity target, View source) {
    this.target = target;

    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStock = null;
  }
}
