/*
 * Implements ButterKnife's Unbinder for HospitalConsumption_Activity. The constructor assigns the
 * activity's three view fields from the given root view, requiring each one to exist with the
 * right type, and gives the title row a debounced click that calls onViewClicked. unbind undoes
 * this by nulling the fields and removing the listener, and it may run only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the title, tab indicator and pager of HospitalConsumption_Activity, and the title row's click
 * that opens the hospital list.
 */
public class HospitalConsumption_Activity_ViewBinding implements Unbinder {
  private HospitalConsumption_Activity target;

  private View llTitleView;

  @UiThread
  public HospitalConsumption_Activity_ViewBinding(HospitalConsumption_Activity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalConsumption_Activity_ViewBinding(final HospitalConsumption_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message that names the quoted field if the id is missing
    // or the view has a different type.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
    // The debouncing listener ignores rapid repeated taps, so onViewClicked is not fired twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalConsumption_Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.magicIndicator = null;
    target.vp = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
