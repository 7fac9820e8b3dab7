/*
 * Binds the publish screen's views and click handlers for ButterKnife, which finds this class by
 * its name when the activity calls ButterKnife.bind(this). Each field is looked up by id in the
 * given root view and cast to its declared type. If a required view is absent, the error thrown
 * uses the quoted description. The publish button and the category row both send clicks to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * every field and listener set here, and it works only once.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

public class PublihCircleForImage_Activity_ViewBinding implements Unbinder {
  private PublihCircleForImage_Activity target;

  private View actionBarRightClickView;
  private View categoryClickView;

  @UiThread
  public PublihCircleForImage_Activity_ViewBinding(PublihCircleForImage_Activity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublihCircleForImage_Activity_ViewBinding(final PublihCircleForImage_Activity target,
      View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    actionBarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", GrapeGridView.class);
    // The video id comes from another module's R class, and the lookup throws if that view is not
    // in this layout.
    target.video = Utils.findRequiredViewAsType(source, com.zensatra.lib.R.id.video, "field 'video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublihCircleForImage_Activity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.tvCategory = null;
    target.etTitle = null;
    target.gvImg = null;
    target.video = null;

    actionBarRightClickView.setOnClickListener(null);
    actionBarRightClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
  }
}
