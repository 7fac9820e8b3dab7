/*
 * Connects EstimateWeightActivity's three view fields and three click handlers to views found
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup throws an exception naming the field or
 * method if the id is absent or the view has the wrong type, so the layout and these fields must
 * stay in step. Clicks go through DebouncingOnClickListener, which drops rapid repeat taps before
 * calling finishBack, ultrasound or addWeight.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollView;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class EstimateWeightActivity_ViewBinding implements Unbinder {
  private EstimateWeightActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners.
   */
  private View backIVView;

  private View ultrasoundTvView;

  private View addBabyWeightIvView;

  @UiThread
  public EstimateWeightActivity_ViewBinding(EstimateWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateWeightActivity_ViewBinding(final EstimateWeightActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    // Cast to PullToRefreshScrollView; the layout's view with this id must be that type.
    target.scrollviewPTRSV = Utils.findRequiredViewAsType(source, R.id.scrollviewPTRSV, "field 'scrollviewPTRSV'", PullToRefreshScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView4ScrollView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ultrasound_tv, "method 'ultrasound'");
    ultrasoundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ultrasound();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_weight_iv, "method 'addWeight'");
    addBabyWeightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addWeight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateWeightActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.scrollviewPTRSV = null;
    target.listview = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    backIVView.setOnClickListener(null);
    backIVView = null;
    ultrasoundTvView.setOnClickListener(null);
    ultrasoundTvView = null;
    addBabyWeightIvView.setOnClickListener(null);
    addBabyWeightIvView = null;
  }
}
