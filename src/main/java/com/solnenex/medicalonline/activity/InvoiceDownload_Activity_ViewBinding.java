/*
 * Connects InvoiceDownload_Activity's four bound view fields to views found in a source view, and
 * routes clicks on the right action-bar text to onViewClicked. unbind undoes this by clearing the
 * fields and the click listener.
 */
package com.solnenex.medicalonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class InvoiceDownload_Activity_ViewBinding implements Unbinder {
  private InvoiceDownload_Activity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewActionBarRightText;

  @UiThread
  public InvoiceDownload_Activity_ViewBinding(InvoiceDownload_Activity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDownload_Activity_ViewBinding(final InvoiceDownload_Activity target, View source) {
    this.target = target;

    View view;
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.action_bar_text, "field 'actionBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_rightText, "field 'actionBarRightText' and method 'onViewClicked'");
    target.actionBarRightText = Utils.castView(view, R.id.action_bar_rightText, "field 'actionBarRightText'", TextView.class);
    viewActionBarRightText = view;
    // A debouncing listener, so a rapid repeat tap does not start a second permission request and
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    target.tvLocl = Utils.findRequiredViewAsType(source, R.id.tv_locl, "field 'tvLocl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDownload_Activity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarText = null;
    target.actionBarRightText = null;
    target.ivInvoice = null;
    target.tvLocl = null;

    viewActionBarRightText.setOnClickListener(null);
    viewActionBarRightText = null;
  }
}
