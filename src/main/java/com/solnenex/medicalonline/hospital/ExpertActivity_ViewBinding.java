/*
 * Binds ExpertActivity's count labels, three clickable text views, three plain views, two list
 * views and a share button to views in its layout. The comment, circle and answer texts all report
 * to the single target.onViewClicked(v), which tells them apart by the view it receives, while
 * share_iv calls target.share(). Each clickable view is kept in its own field so unbind can detach
 * its listener and null the activity's fields; unbind works once and throws on a second call.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class ExpertActivity_ViewBinding implements Unbinder {
  private ExpertActivity target;

  private View commentView;

  private View circleView;

  private View answerView;

  private View shareView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public ExpertActivity_ViewBinding(ExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertActivity_ViewBinding(final ExpertActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not a TextView, naming the field in
    // the error.
    target.order_count_tv = Utils.findRequiredViewAsType(source, R.id.order_count_tv, "field 'order_count_tv'", TextView.class);
    target.good_evaluate_tv = Utils.findRequiredViewAsType(source, R.id.good_evaluate_tv, "field 'good_evaluate_tv'", TextView.class);
    target.concern_num_tv = Utils.findRequiredViewAsType(source, R.id.concern_num_tv, "field 'concern_num_tv'", TextView.class);
    // One lookup serves both the field and the click: findRequiredView fetches the view and
    // castView checks that it is a TextView before it is assigned to tvComment.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    // The listener passes the clicked view itself, so onViewClicked can tell which of the three
    // texts was tapped, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onViewClicked'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound as plain Views, with no type check and no click handling.
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    target.viewAnswer = Utils.findRequiredView(source, R.id.view_answer, "field 'viewAnswer'");
    // ListView4ScrollView is the type required here; the check fails if the layout uses another
    // class at these ids.
    target.lvCircle = Utils.findRequiredViewAsType(source, R.id.lv_circle, "field 'lvCircle'", ListView4ScrollView.class);
    target.lvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer, "field 'lvAnswer'", ListView4ScrollView.class);
    // share_iv is only wired for clicks, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'share'");
    shareView = view;
    // Debouncing ignores rapid repeat taps, so one double tap does not run share() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertActivity target = this.target;
    // Clearing target first marks the binding as released, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_count_tv = null;
    target.good_evaluate_tv = null;
    target.concern_num_tv = null;
    target.tvComment = null;
    target.tvCircle = null;
    target.tvAnswer = null;
    target.viewComment = null;
    target.viewCircle = null;
    target.viewAnswer = null;
    target.lvCircle = null;
    target.lvAnswer = null;

    // Each of the four clickable views drops its listener, so none keeps the activity reachable
    // after unbind.
    commentView.setOnClickListener(null);
    commentView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
