/*
 * Wires PushMessageToComment_Activity to its layout: the constructor looks up each view by id
 * under source, stores it in the activity's field and attaches click listeners to tv_comment and
 * tv_cancel that both call onViewClicked. unbind undoes this, so it must come after construction
 * and only once.
 */
package com.solnenex.medicalonline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class PushMessageToComment_Activity_ViewBinding implements Unbinder {
  private PushMessageToComment_Activity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewTvComment;

  private View viewTvCancel;

  @UiThread
  public PushMessageToComment_Activity_ViewBinding(PushMessageToComment_Activity target) {
    // Without an explicit root, views are searched under the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageToComment_Activity_ViewBinding(final PushMessageToComment_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is absent or the view has another
    // type, naming the quoted field in its message.
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvAlreadyComment = Utils.findRequiredViewAsType(source, R.id.tv_alreadyComment, "field 'tvAlreadyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageToComment_Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llComment = null;
    target.tvAlreadyComment = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
