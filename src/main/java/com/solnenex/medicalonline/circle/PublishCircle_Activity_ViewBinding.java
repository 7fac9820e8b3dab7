/*
 * Connects the activity to its layout by finding each required view by id under a root view,
 * assigning it to the matching activity field, and routing clicks on the publish text, insert icon
 * and category row to onViewClicked. The clickable views are kept in fields so unbind can detach
 * their listeners and clear every reference.
 */
package com.solnenex.medicalonline.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrichtext.RichTextEditor;

public class PublishCircle_Activity_ViewBinding implements Unbinder {
  private PublishCircle_Activity target;

  private View actionBarRightTextView;

  private View insertImageView;

  private View categoryView;

  @UiThread
  public PublishCircle_Activity_ViewBinding(PublishCircle_Activity target) {
    // Uses the window's decor view as the root, so it only works once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCircle_Activity_ViewBinding(final PublishCircle_Activity target, View source) {
    this.target = target;

    // A required view that is missing makes the lookup throw, and the description string names the
    // field or method that needed it.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    actionBarRightTextView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on publish does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRichTextEditor = Utils.findRequiredViewAsType(source, R.id.et_RichTextEditor, "field 'etRichTextEditor'", RichTextEditor.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_insert, "method 'onViewClicked'");
    insertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    categoryView = view;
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
    PublishCircle_Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.etRichTextEditor = null;
    target.tvCategory = null;
    target.etTitle = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    actionBarRightTextView.setOnClickListener(null);
    actionBarRightTextView = null;
    insertImageView.setOnClickListener(null);
    insertImageView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
