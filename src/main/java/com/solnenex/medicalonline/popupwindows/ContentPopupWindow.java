/*
 * Wraps a focusable PopupWindow around a caller-supplied view and shows it next to an anchor:
 * below it, or at absolute screen coordinates to its left, right or above. Each show method first
 * closes a visible window. Any close, whether through Dismiss or by the window itself, is reported
 * to the optional PopDismissListener with this wrapper.
 */
package com.solnenex.medicalonline.popupwindows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class ContentPopupWindow {

	private PopupWindow popupWindow;
	private View contentView;
	/**
	 * Self-reference so the anonymous dismiss listener can pass the wrapper, not the inner
	 * PopupWindow, to PopDismissListener.
	 */
	private ContentPopupWindow host;
	private PopDismissListener dismissListener;

	public ContentPopupWindow(View bodyView, int width, int height) {

		int measuredWidth = bodyView.getMeasuredWidth();
		int measuredHeight = bodyView.getMeasuredHeight();
		this.contentView = bodyView;
		this.host = this;
		// measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size before the
		// window is built.
		bodyView.measure(0, 0);
		this.popupWindow = new PopupWindow(bodyView, width, height, true);
		// Returning true for ACTION_OUTSIDE consumes outside touches before the window's own
		// handling sees them. Every other event is passed on.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});
		
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow only handles outside touches and the back key itself when it has a
		// background. An empty BitmapDrawable supplies one without drawing anything.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The field is read when the window closes, so a listener set after showing still
				// gets the call.
				if (dismissListener != null)
					dismissListener.DismissListener(host);
			}
		});
	}

	/**
	 * 关闭弹出窗体
	 * 
	 */
	public void Dismiss() {
		// Does nothing when the window is already hidden, so the show methods can call it
		// unconditionally. When it does close the window, the dismiss listener fires.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Re-measures the content with unspecified specs on each call. The result is the content's
	 * natural height, not the height set on the window.
	 */
	public int getPopHeight(){
		popupWindow.getContentView().measure(0, 0);
		return popupWindow.getContentView().getMeasuredHeight();
	}
	
	public void setPopDismissListener(PopDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * -1 is treated as wrap content. Because LayoutParams.MATCH_PARENT is also -1, a full-height
	 * window can't be requested through this method.
	 */
	public void setPopupHeight(int height) {
		if (height == -1) {
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			return;
		}
		popupWindow.setHeight(height);
	}
	public void showPopBotton(View positionView) {
		// PopupWindow ignores a show call while it is already showing, so closing first lets a
		// repeat call re-anchor it. This also fires the dismiss listener.
		Dismiss();
		popupWindow.showAsDropDown(positionView);
	}
	public void showPopLeft(View positionView) {
		Dismiss();
		int[] location = new int[2];
		positionView.getLocationOnScreen(location);
		// NO_GRAVITY makes x and y absolute screen coordinates. An anchor at x=300 with width 100
		// puts the popup's left edge at 200.
		popupWindow.showAtLocation(positionView, Gravity.NO_GRAVITY, location[0] - positionView.getWidth(), location[1]);
	}

	public void showPopRight(View childView) {
		Dismiss();
		int[] location = new int[2];
		childView.getLocationOnScreen(location);
		// Places the left edge at the anchor's right edge with the tops aligned. An anchor at
		// x=300 with width 100 puts the popup at x=400.
		popupWindow.showAtLocation(childView, Gravity.NO_GRAVITY, location[0] + childView.getWidth(), location[1]);
	}


	public void showPopTop(View positionView, ListView parentView) {
		Dismiss();
		int[] location = new int[2];
		positionView.getLocationOnScreen(location);
		popupWindow.getContentView().measure(0, 0);
		int width = popupWindow.getContentView().getMeasuredWidth();
		int contentHeight = popupWindow.getContentView().getMeasuredHeight();
		// Uses the height set on the window, or the measured one when the window wraps content. An anchor top at 500 with
		// height 300 places the popup at y=200.
		popupWindow.showAtLocation(positionView, Gravity.NO_GRAVITY, location[0], location[1] - (popupWindow.getHeight() < 0 ? contentHeight : popupWindow.getHeight()));
	}

	/**
	 * Called when the window closes, with the wrapper that closed.
	 */
	public interface PopDismissListener {
		void DismissListener(ContentPopupWindow bindedPopupWindow);
	}

}
