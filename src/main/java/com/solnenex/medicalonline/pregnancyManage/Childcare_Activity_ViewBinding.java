/*
 * Connects Childcare_Activity's annotated fields and its onViewClicked handler to views in a
 * layout, and later detaches them. The constructor looks up each id under a root view and assigns
 * it to the matching activity field. For the title-bar text and nine tiles it installs a
 * debouncing listener that forwards to onViewClicked, and keeps each clickable view so unbind can
 * remove its listener. unbind nulls the fields and listeners and may run only once per binding.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class Childcare_Activity_ViewBinding implements Unbinder {
  private Childcare_Activity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners.
   */
  private View viewRightText;

  private View viewClick1;

  private View viewClick2;

  private View viewClick3;

  private View viewClick4;

  private View viewClick5;

  private View viewClick6;

  private View viewClick7;

  private View viewClick8;

  private View viewClick9;

  @UiThread
  public Childcare_Activity_ViewBinding(Childcare_Activity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Childcare_Activity_ViewBinding(final Childcare_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or of the wrong type, so a layout lacking any of these ids fails at bind time rather than on
    // first use.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.ivHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'ivHeading'", ImageView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_show_more = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    // Found as a plain View first because it is both a field and a click target; castView then
    // types it for the field while view keeps the untyped reference for the listener.
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'action_bar_rightText' and method 'onViewClicked'");
    target.action_bar_rightText = Utils.castView(view, R.id.action_bar_rightText, "field 'action_bar_rightText'", TextView.class);
    viewRightText = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its next posted
    // task, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopChild = Utils.findRequiredViewAsType(source, R.id.ll_topChild, "field 'llTopChild'", LinearLayout.class);
    target.llTopParent = Utils.findRequiredViewAsType(source, R.id.ll_topParent, "field 'llTopParent'", LinearLayout.class);
    // The tiles have no fields; each is looked up only to attach the shared click handler and to
    // be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ll_click1, "method 'onViewClicked'");
    viewClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click2, "method 'onViewClicked'");
    viewClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click3, "method 'onViewClicked'");
    viewClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click4, "method 'onViewClicked'");
    viewClick4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click5, "method 'onViewClicked'");
    viewClick5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click6, "method 'onViewClicked'");
    viewClick6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click7, "method 'onViewClicked'");
    viewClick7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click8, "method 'onViewClicked'");
    viewClick8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click9, "method 'onViewClicked'");
    viewClick9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Childcare_Activity target = this.target;
    // A second unbind throws instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any repeat call.
    this.target = null;

    target.actionBarText = null;
    target.ivHeading = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBirthday = null;
    target.tvTip = null;
    target.tv_show_more = null;
    target.action_bar_rightText = null;
    target.llTopChild = null;
    target.llTopParent = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewClick1.setOnClickListener(null);
    viewClick1 = null;
    viewClick2.setOnClickListener(null);
    viewClick2 = null;
    viewClick3.setOnClickListener(null);
    viewClick3 = null;
    viewClick4.setOnClickListener(null);
    viewClick4 = null;
    viewClick5.setOnClickListener(null);
    viewClick5 = null;
    viewClick6.setOnClickListener(null);
    viewClick6 = null;
    viewClick7.setOnClickListener(null);
    viewClick7 = null;
    viewClick8.setOnClickListener(null);
    viewClick8 = null;
    viewClick9.setOnClickListener(null);
    viewClick9 = null;
  }
}
