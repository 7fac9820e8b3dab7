/*
 * Connects MedicalDocDetail_Activity's indicator, title text and ViewPager fields to views found
 * in a source view. No click listeners are set, so unbind only clears the three fields.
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

public class MedicalDocDetail_Activity_ViewBinding implements Unbinder {
  private MedicalDocDetail_Activity target;

  @UiThread
  public MedicalDocDetail_Activity_ViewBinding(MedicalDocDetail_Activity target) {
    // Uses the activity window's decor view as the source when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDocDetail_Activity_ViewBinding(MedicalDocDetail_Activity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDocDetail_Activity target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.actionBarText = null;
    target.vp = null;
  }
}
