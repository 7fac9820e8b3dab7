/*
 * Connects PregantChoiceActivity's title field and four click targets to the views in its layout.
 * The views are looked up and listeners attached in the constructor, then released in unbind. The
 * view references are held only so unbind can detach the listeners later.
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

/**
 * Binds the title of PregantChoiceActivity and the clicks of its back button and the three stages.
 */
public class PregantChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here marks the binding as already released.
   */
  private PregantChoiceActivity target;

  private View backView;
  private View readyPregnantView;
  private View pregnantView;
  private View hasBabyView;

  @UiThread
  public PregantChoiceActivity_ViewBinding(PregantChoiceActivity target) {
    // Uses the window's decor view as the search root, so every id below must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PregantChoiceActivity_ViewBinding(final PregantChoiceActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or of the wrong type. The quoted text
    // names the field or method in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishBack'");
    backView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap does not run finishBack or a stage choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ppbz_good_tv, "method 'chooseReadyPregnant'");
    readyPregnantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReadyPregnant();
      }
    });
    view = Utils.findRequiredView(source, R.id.bksc_good_tv, "method 'choosePregnant'");
    pregnantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePregnant();
      }
    });
    view = Utils.findRequiredView(source, R.id.fj_good_tv, "method 'chooseHasBaby'");
    hasBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHasBaby();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PregantChoiceActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;

    // Detaching each listener drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    readyPregnantView.setOnClickListener(null);
    readyPregnantView = null;
    pregnantView.setOnClickListener(null);
    pregnantView = null;
    hasBabyView.setOnClickListener(null);
    hasBabyView = null;
  }
}
