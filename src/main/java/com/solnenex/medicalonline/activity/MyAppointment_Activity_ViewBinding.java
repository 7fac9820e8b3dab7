/*
 * Looks up the appointment screen's title text, indicator and pager, either from the decor view or
 * from a given root, and stores them in the activity's fields. Any missing id fails at
 * construction. unbind nulls the fields and can succeed only once.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAppointment_Activity_ViewBinding implements Unbinder {
  private MyAppointment_Activity target;

  @UiThread
  public MyAppointment_Activity_ViewBinding(MyAppointment_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointment_Activity_ViewBinding(MyAppointment_Activity target, View source) {
    this.target = target;

    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointment_Activity target = this.target;
    // A null target marks an unbind that has already finished, so a second call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.magicIndicator = null;
    target.vp = null;
  }
}
