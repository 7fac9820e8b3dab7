/*
 * Connects MyComplainDetailActivity's view fields and click handlers to views found under a root
 * view, and later disconnects them. The constructor looks up each id, casts it to TextView and
 * stores it in the matching field. It then attaches debounced click listeners that call doEvaluate
 * and finishB. unbind may run only once: it clears the target reference, nulls every field and
 * removes both listeners.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyComplainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the already-unbound marker.
   */
  private MyComplainDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View doEvaluateView;

  private View backView;

  /**
   * Binding to an activity alone searches its whole window decor view.
   */
  @UiThread
  public MyComplainDetailActivity_ViewBinding(MyComplainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyComplainDetailActivity_ViewBinding(final MyComplainDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    target.no_tv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'no_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.complain_type_tv = Utils.findRequiredViewAsType(source, R.id.complain_type_tv, "field 'complain_type_tv'", TextView.class);
    target.require_type_tv = Utils.findRequiredViewAsType(source, R.id.require_type_tv, "field 'require_type_tv'", TextView.class);
    target.complaintmeChanismName_tv = Utils.findRequiredViewAsType(source, R.id.complaintmeChanismName_tv, "field 'complaintmeChanismName_tv'", TextView.class);
    target.department_tv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department_tv'", TextView.class);
    target.complain_content_tv = Utils.findRequiredViewAsType(source, R.id.complain_content_tv, "field 'complain_content_tv'", TextView.class);
    target.solve_state_tv = Utils.findRequiredViewAsType(source, R.id.solve_state_tv, "field 'solve_state_tv'", TextView.class);
    target.solve_time_tv = Utils.findRequiredViewAsType(source, R.id.solve_time_tv, "field 'solve_time_tv'", TextView.class);
    target.solve_man_tv = Utils.findRequiredViewAsType(source, R.id.solve_man_tv, "field 'solve_man_tv'", TextView.class);
    target.solve_result_tv = Utils.findRequiredViewAsType(source, R.id.solve_result_tv, "field 'solve_result_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.complain_title_tv = Utils.findRequiredViewAsType(source, R.id.complain_title_tv, "field 'complain_title_tv'", TextView.class);
    // do_evaluate_tv is both a field and a click target, so the view is found once, cast for the
    // field and reused for the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.do_evaluate_tv, "field 'do_evaluate_tv' and method 'doEvaluate'");
    target.do_evaluate_tv = Utils.castView(view, R.id.do_evaluate_tv, "field 'do_evaluate_tv'", TextView.class);
    doEvaluateView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous one, so a quick double tap calls doEvaluate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEvaluate();
      }
    });
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // The back image has no field, only the finishB handler.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishB'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplainDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;
    target.no_tv = null;
    target.time_tv = null;
    target.complain_type_tv = null;
    target.require_type_tv = null;
    target.complaintmeChanismName_tv = null;
    target.department_tv = null;
    target.complain_content_tv = null;
    target.solve_state_tv = null;
    target.solve_time_tv = null;
    target.solve_man_tv = null;
    target.solve_result_tv = null;
    target.name_tv = null;
    target.complain_title_tv = null;
    target.do_evaluate_tv = null;
    target.comment_tv = null;

    // Removing the listeners drops their references to the activity.
    doEvaluateView.setOnClickListener(null);
    doEvaluateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
