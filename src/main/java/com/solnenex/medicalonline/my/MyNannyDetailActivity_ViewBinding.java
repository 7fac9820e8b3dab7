/*
 * Binds the cancel-refund button into the activity's field and routes its clicks to doCancelRefund
 * through a debouncing listener; unbind clears both the field and the listener.
 */
package com.solnenex.medicalonline.my;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenex.medicalonlineapp.R;

public class MyNannyDetailActivity_ViewBinding implements Unbinder {
	private MyNannyDetailActivity target;

	private View cancelRefundBtnView;

	@UiThread
	public MyNannyDetailActivity_ViewBinding(MyNannyDetailActivity target) {
		// Searches the window's decor view, so the activity's content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyNannyDetailActivity_ViewBinding(final MyNannyDetailActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the layout lacks this id, naming the field and method in the message.
		view = Utils.findRequiredView(source, R.id.cancel_refund_btn, "field 'cancel_refund_btn' and method 'doCancelRefund'");
		target.cancel_refund_btn = Utils.castView(view, R.id.cancel_refund_btn, "field 'cancel_refund_btn'", Button.class);
		cancelRefundBtnView = view;
		// The debouncing listener drops a click that follows too soon after the previous one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doCancelRefund();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyNannyDetailActivity target = this.target;
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cancel_refund_btn = null;

		cancelRefundBtnView.setOnClickListener(null);
		cancelRefundBtnView = null;
	}
}
