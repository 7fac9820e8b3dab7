/*
 * Connects ChoiceBabyActivity's listview field and its two click handlers to views found in the
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root for lookups, and the two-argument form does the work. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ChoiceBabyActivity_ViewBinding implements Unbinder {
  private ChoiceBabyActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View backIVView;

  private View addTvView;

  @UiThread
  public ChoiceBabyActivity_ViewBinding(ChoiceBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBabyActivity_ViewBinding(final ChoiceBabyActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if the layout has no such id or the view is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'addBaby'");
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBaby();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBabyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
