/*
 * Connects PictureReference_Activity's pager and counter fields to the views found by id under a
 * root view, by default the window's decor view. unbind sets both fields back to null, and a
 * second unbind throws because target is already cleared.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PictureReference_Activity_ViewBinding implements Unbinder {
  private PictureReference_Activity target;

  @UiThread
  public PictureReference_Activity_ViewBinding(PictureReference_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureReference_Activity_ViewBinding(PictureReference_Activity target, View source) {
    this.target = target;

    target.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'tvTable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureReference_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPicture = null;
    target.tvTable = null;
  }
}
