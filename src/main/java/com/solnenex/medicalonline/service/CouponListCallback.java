/*
 * Receives a coupon request's progress start, its end with a message, and the loaded coupons.
 */
package com.solnenex.medicalonline.service;

import com.solnenex.medicalonline.bean.CouponInfo;

import java.util.ArrayList;

public interface CouponListCallback {  

    public void showProgress();

    public void dissmissProgress(String errorStr);
	
    public void putCouponList(ArrayList<CouponInfo> couponList);
}
