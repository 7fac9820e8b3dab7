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
  private PregantChoiceActivity target;

  private View finishMView;
  private View go1View;
  private View go2View;
  private View go3View;

  @UiThread
  public PregantChoiceActivity_ViewBinding(PregantChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PregantChoiceActivity_ViewBinding(final PregantChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishM'");
    finishMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishM();
      }
    });
    view = Utils.findRequiredView(source, R.id.ppbz_good_tv, "method 'go1'");
    go1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bksc_good_tv, "method 'go2'");
    go2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2();
      }
    });
    view = Utils.findRequiredView(source, R.id.fj_good_tv, "method 'go3'");
    go3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PregantChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;

    finishMView.setOnClickListener(null);
    finishMView = null;
    go1View.setOnClickListener(null);
    go1View = null;
    go2View.setOnClickListener(null);
    go2View = null;
    go3View.setOnClickListener(null);
    go3View = null;
  }
}
