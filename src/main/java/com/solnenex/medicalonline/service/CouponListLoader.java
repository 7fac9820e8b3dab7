/*
 * Fetches the logged-in member's coupons for one order over HTTP and reports to an optional
 * CouponListCallback. requestCouponList calls showProgress and sends a GET. Each of the handler's
 * four response paths ends progress through hideProgress, and only a success with errCode 0 then
 * passes the list to deliverCoupons. Both helpers skip the call when the callback is null, so the
 * loader also runs without a listener.
 */
package com.solnenex.medicalonline.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CouponListLoader {

	CouponListCallback callback;

	public CouponListLoader(CouponListCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * An empty errorStr marks success; failures pass either a fixed message or the server's msg.
	 */
	private void hideProgress(String errorStr){
		if (this.callback != null)
			callback.dissmissProgress(errorStr);
	}
	
	private void deliverCoupons(ArrayList<CouponInfo> couponList){
		if (this.callback != null)
			callback.putCouponList(couponList);
	}
	
	public void requestCouponList(Context context,int orderType,int hospitalId,String orderAmount){
		// The stored login user is used without a null check, so a user must be logged in before
		// this is called.
		UserInfo userInfo = MyApplication.getInstance().readLoginUser();
		RequestParams params = new RequestParams();
		String url = ApiUrls.couponListUrl;
		params.put("member_id", userInfo.getId());
		params.put("token", userInfo.getToken());
		params.put("order_type", orderType);
		params.put("hospital_id", hospitalId);
		params.put("order_amount", orderAmount);

		if (callback != null)
			callback.showProgress();
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				hideProgress("获取优惠券列表失败");
				super.onFailure(statusCode, headers, responseString, throwable); 
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				hideProgress("获取优惠券列表失败");
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				 UrlUtil.getObjectData(response);
				 com.alibaba.fastjson.JSONObject jsonObject = JSON
						 .parseObject(UrlUtil.getObjectData(response));
				 // A non-zero errCode is a server-side rejection: its msg ends progress and no
				 // list is delivered.
				 int errCode = jsonObject.getIntValue("errCode");
				 if (errCode != 0) {
					 hideProgress(jsonObject.getString("msg"));
					 return;
				 }
				 if (errCode == 0) {
					 // Progress ends before delivery, so the callback gets dissmissProgress with
					 // an empty string first and putCouponList second.
					 hideProgress("");
					 List<CouponInfo> tempList = JSON.parseArray(jsonObject.getString("data"),
							 CouponInfo.class);
					 ArrayList<CouponInfo> couponList = new ArrayList<CouponInfo>();
					 // A missing data field gives an empty list instead of null, so putCouponList
					 // gets a list on this path.
					 if(tempList!=null)    
						 couponList.addAll(tempList);
					 deliverCoupons(couponList);
				 }
			}
		});
	}
}
