/*
 * Wires AIActivity's layout to its fields and click methods, and undoes that wiring on unbind. The
 * constructor looks up each view by id, stores the title TextView into the activity, and keeps
 * every clickable view in its own field so unbind can later detach its listener. unbind clears the
 * activity reference first, then nulls the activity field and each listener.
 * ButterKnife.bind(activity) in AIActivity creates this binding, so the layout must be set before
 * that call.
 */
package com.solnenex.medicalonline.ai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class AIActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private AIActivity target;

  private View checkMyselfView;

  private View click1View;

  private View click2View;

  private View click3View;

  private View click5View;

  private View click6View;

  private View click7View;

  private View hardwareView;

  private View backView;

  @UiThread
  public AIActivity_ViewBinding(AIActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIActivity_ViewBinding(final AIActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // TextView.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_myself_ll, "method 'checkMyself'");
    checkMyselfView = view;
    // The debouncing listener drops a rapid second tap until the first has been handled, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.watson_ll, "method 'click1'");
    click1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_02, "method 'click2'");
    click2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_03, "method 'click3'");
    click3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_05, "method 'click5'");
    click5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click5();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_06, "method 'click6'");
    click6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click6();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_07, "method 'click7'");
    click7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click7();
      }
    });
    view = Utils.findRequiredView(source, R.id.hardware_ll, "method 'hardware'");
    hardwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hardware();
      }
    });
    // Each clickable view gets its own listener in turn; the holder fields exist only so unbind
    // can remove these listeners.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;

    // Removing a listener drops the anonymous object that captures target, so the view no longer
    // holds on to the activity.
    checkMyselfView.setOnClickListener(null);
    checkMyselfView = null;
    click1View.setOnClickListener(null);
    click1View = null;
    click2View.setOnClickListener(null);
    click2View = null;
    click3View.setOnClickListener(null);
    click3View = null;
    click5View.setOnClickListener(null);
    click5View = null;
    click6View.setOnClickListener(null);
    click6View = null;
    click7View.setOnClickListener(null);
    click7View = null;
    hardwareView.setOnClickListener(null);
    hardwareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
