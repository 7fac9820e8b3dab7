/*
 * Binds DrugOnlineActivity's views for ButterKnife. The constructor finds the title TextView and
 * seven clickable views under a root view and gives each a debounced listener that calls gonext or
 * finishActivity on the activity. Each clickable view is kept in a field so that unbind can detach
 * its listener later. unbind clears the activity's field and every stored view, and because it
 * nulls target, a second call throws.
 */
package com.solnenex.medicalonline.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class DrugOnlineActivity_ViewBinding implements Unbinder {
  private DrugOnlineActivity target;

  private View viewGoIv01;

  private View viewGoIv02;

  private View viewGoIv03;

  private View viewGoIv04;

  private View viewGoIv05;

  private View viewGoIv06;

  private View viewBackIV;

  @UiThread
  public DrugOnlineActivity_ViewBinding(DrugOnlineActivity target) {
    // The window's decor view is used as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugOnlineActivity_ViewBinding(final DrugOnlineActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent from the layout, and the description
    // string names the field or method in that error.
    target.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_iv_01, "method 'gonext'");
    viewGoIv01 = view;
    // A debouncing listener drops rapid repeat taps before they reach gonext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    // The same pattern repeats for entries two to six, and they all lead to gonext.
    view = Utils.findRequiredView(source, R.id.go_iv_02, "method 'gonext'");
    viewGoIv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_iv_03, "method 'gonext'");
    viewGoIv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_iv_04, "method 'gonext'");
    viewGoIv04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_iv_05, "method 'gonext'");
    viewGoIv05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_iv_06, "method 'gonext'");
    viewGoIv06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gonext();
      }
    });
    // The back icon is the only view wired to finishActivity.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    viewBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be cleared first, and a null field means unbind
    // has already run.
    DrugOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_text = null;

    // Removing each listener drops that view's reference to the activity before the view field is
    // cleared.
    viewGoIv01.setOnClickListener(null);
    viewGoIv01 = null;
    viewGoIv02.setOnClickListener(null);
    viewGoIv02 = null;
    viewGoIv03.setOnClickListener(null);
    viewGoIv03 = null;
    viewGoIv04.setOnClickListener(null);
    viewGoIv04 = null;
    viewGoIv05.setOnClickListener(null);
    viewGoIv05 = null;
    viewGoIv06.setOnClickListener(null);
    viewGoIv06 = null;
    viewBackIV.setOnClickListener(null);
    viewBackIV = null;
  }
}
