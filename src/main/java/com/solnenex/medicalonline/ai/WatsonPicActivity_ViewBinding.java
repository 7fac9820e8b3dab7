/*
 * Wires WatsonPicActivity's annotated views and click handlers. The constructor looks up each
 * required view in the given root, assigns the fields and installs debouncing listeners that call
 * addImage, finishActivity and dosubmit; unbind undoes all of it.
 */
package com.solnenex.medicalonline.ai;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class WatsonPicActivity_ViewBinding implements Unbinder {
  private WatsonPicActivity activity;

  private View addImageView;

  private View backView;

  private View submitView;

  @UiThread
  public WatsonPicActivity_ViewBinding(WatsonPicActivity activity) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WatsonPicActivity_ViewBinding(final WatsonPicActivity activity, View source) {
    this.activity = activity;

    // findRequiredView fails with the quoted description if the layout lacks the id.
    activity.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    activity.action_bar_text = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'action_bar_text'", TextView.class);
    // add_iv is both a field and a click target, so one lookup serves both, and the view is kept
    // for unbind.
    View view = Utils.findRequiredView(source, R.id.add_iv, "field 'add_iv' and method 'addImage'");
    activity.add_iv = Utils.castView(view, R.id.add_iv, "field 'add_iv'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.addImage();
      }
    });
    activity.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.dosubmit_tv, "method 'dosubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.dosubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears the activity reference.
    WatsonPicActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ll = null;
    activity.action_bar_text = null;
    activity.add_iv = null;
    activity.gridview = null;

    // The listeners are removed before the views are dropped, so they no longer reference the
    // activity.
    addImageView.setOnClickListener(null);
    addImageView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
