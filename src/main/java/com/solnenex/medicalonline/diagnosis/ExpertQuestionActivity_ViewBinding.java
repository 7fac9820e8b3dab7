/*
 * Connects the tv_tip view of ExpertQuestionActivity to its tvTip field for ButterKnife.bind;
 * unbind clears the field.
 */
package com.solnenex.medicalonline.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class ExpertQuestionActivity_ViewBinding implements Unbinder {
  private ExpertQuestionActivity target;

  @UiThread
  public ExpertQuestionActivity_ViewBinding(ExpertQuestionActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertQuestionActivity_ViewBinding(ExpertQuestionActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertQuestionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
