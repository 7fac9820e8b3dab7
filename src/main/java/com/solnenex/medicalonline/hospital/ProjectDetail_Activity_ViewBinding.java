/*
 * Binds the views of a ProjectDetail_Activity with Butter Knife and releases them again. The
 * two-argument constructor finds each required view under a source view and stores it in the
 * activity's field. For four of those views it also keeps its own reference and sets a click
 * listener that forwards to doShare or onViewClicked. unbind must run once, after binding, and it
 * clears both the activity's fields and those listeners.
 */
package com.solnenex.medicalonline.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.solnenex.medicalonlineapp.R;

public class ProjectDetail_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProjectDetail_Activity target;

  /**
   * These four views are kept only so that unbind can detach the click listeners set on them.
   */
  private View actionRightView;
  private View setmealDetailView;
  private View checkDetailView;
  private View commentView;

  @UiThread
  public ProjectDetail_Activity_ViewBinding(ProjectDetail_Activity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetail_Activity_ViewBinding(final ProjectDetail_Activity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, naming the description string,
    // so every id looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.action_right_IV, "field 'action_right_IV' and method 'doShare'");
    target.action_right_IV = Utils.castView(view, R.id.action_right_IV, "field 'action_right_IV'", ImageView.class);
    actionRightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setmealDetail, "field 'tvSetmealDetail' and method 'onViewClicked'");
    target.tvSetmealDetail = Utils.castView(view, R.id.tv_setmealDetail, "field 'tvSetmealDetail'", TextView.class);
    setmealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three tab labels share onViewClicked, which gets the clicked view so it can tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkDetail, "field 'tvCheckDetail' and method 'onViewClicked'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_checkDetail, "field 'tvCheckDetail'", TextView.class);
    checkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they need no local reference for unbind.
    target.viewSetmealDetail = Utils.findRequiredView(source, R.id.view_setmealDetail, "field 'viewSetmealDetail'");
    target.viewCheckDetail = Utils.findRequiredView(source, R.id.view_checkDetail, "field 'viewCheckDetail'");
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.llCheckDetail = Utils.findRequiredViewAsType(source, R.id.ll_checkDetail, "field 'llCheckDetail'", LinearLayout.class);
    target.smartTable = Utils.findRequiredViewAsType(source, R.id.smartTable, "field 'smartTable'", SmartTable.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetail_Activity target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_right_IV = null;
    target.tvSetmealDetail = null;
    target.tvCheckDetail = null;
    target.tvComment = null;
    target.viewSetmealDetail = null;
    target.viewCheckDetail = null;
    target.viewComment = null;
    target.llCheckDetail = null;
    target.smartTable = null;
    target.actionBarText = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so these views no
    // longer reference it.
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    setmealDetailView.setOnClickListener(null);
    setmealDetailView = null;
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
