/*
 * Toggles a 110 dp wide dropdown near the top-right corner of an activity's window and dims the
 * activity while it is open. Each opening builds a new PopupWindow, and its dismiss listener
 * restores full opacity. hidePopoup, or a second showPopup, closes it and clears the field. The
 * context must be an Activity, because the dimming casts it.
 */
package com.solnenex.medicalonline.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonlineapp.R;

public class TopRightPopUpOption {
	Context context;
	public PopupWindow popupWindow;

	public TopRightPopUpOption(Context context) {
		this.context = context;
	}

	/**
	 * Alpha applies to the whole activity window, not only the popup. 0.618 dims it while the
	 * popup is open and 1 restores it.
	 */
	private void setWindowAlpha(float alpha) {
		LayoutParams params = ((Activity) context).getWindow().getAttributes();
		params.alpha = alpha;
		((Activity) context).getWindow().setAttributes(params);
	}

	public void hidePopoup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * Acts as a toggle: a call made while the popup is showing closes it instead of showing
	 * bodyView.
	 */
	public void showPopup(View positionView, View bodyView) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			int[] location = new int[2];
			int popupWidth = DensityUtil.dip2px(context, 110.0F);
			popupWindow = new PopupWindow(bodyView, popupWidth, LayoutParams.WRAP_CONTENT);
			// 响应返回按钮事件
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			positionView.getLocationInWindow(location);
			popupWindow.setAnimationStyle(R.style.pop_top_right_out);
			// Both offsets are dp converted to pixels and are measured from the top-right corner
			// chosen by the gravity.
			popupWindow.showAtLocation(positionView, Gravity.RIGHT | Gravity.TOP,
					DensityUtil.dip2px(context, -10.0F), DensityUtil.dip2px(context, 73.0F));
			setWindowAlpha(0.618f);
			// Set after showing, yet it still runs on any later close, including outside touches,
			// the back key and hidePopoup.
			popupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowAlpha(1f);
				}
			});
		}
	}
}
