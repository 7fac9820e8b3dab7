package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

/** Binds the title and routes clicks on back and the three stage rows to their methods. */
public class PregantChoiceActivity_ViewBinding implements Unbinder {
  private PregantChoiceActivity target;

  private View[] clickViews;

  @UiThread
  public PregantChoiceActivity_ViewBinding(PregantChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PregantChoiceActivity_ViewBinding(final PregantChoiceActivity target, View source) {
    this.target = target;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.backIV, "method 'finishM'"),
        Utils.findRequiredView(source, R.id.ppbz_good_tv, "method 'go1'"),
        Utils.findRequiredView(source, R.id.bksc_good_tv, "method 'go2'"),
        Utils.findRequiredView(source, R.id.fj_good_tv, "method 'go3'")};
    for (int i = 0; i < clickViews.length; i++) {
      final int which = i;
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (which == 0) target.finishM();
          else if (which == 1) target.go1();
          else if (which == 2) target.go2();
          else target.go3();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PregantChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.action_bar_text = null;
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
