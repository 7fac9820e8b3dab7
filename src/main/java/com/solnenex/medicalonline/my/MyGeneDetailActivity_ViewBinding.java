/*
 * Binds the activity's two annotated fields to their views and sends cancel-refund clicks to
 * doCancelRefund through a debouncing listener. unbind clears both fields and that listener, and a
 * second call throws.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyGeneDetailActivity_ViewBinding implements Unbinder {
  private MyGeneDetailActivity target;

  private View cancelRefundBtnView;

  @UiThread
  public MyGeneDetailActivity_ViewBinding(MyGeneDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGeneDetailActivity_ViewBinding(final MyGeneDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no such id, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.cancel_refund_btn, "field 'cancel_refund_btn' and method 'doCancelRefund'");
    target.cancel_refund_btn = Utils.castView(view, R.id.cancel_refund_btn, "field 'cancel_refund_btn'", Button.class);
    // Kept so that unbind can detach the click listener.
    cancelRefundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCancelRefund();
      }
    });
    target.two_code_iv = Utils.findRequiredViewAsType(source, R.id.two_code_iv, "field 'two_code_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGeneDetailActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_refund_btn = null;
    target.two_code_iv = null;

    cancelRefundBtnView.setOnClickListener(null);
    cancelRefundBtnView = null;
  }
}
