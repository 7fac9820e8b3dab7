/*
 * Shows one activity order's details and lets the user cancel it, pay for it, request a refund or
 * withdraw a refund request. onCreate reads the order id from the launching intent and the
 * logged-in user, finds the views and wires the click listener. onResume then fetches the detail,
 * so the data is reloaded each time the screen returns to the foreground, for example after a
 * payment or refund screen closes. Each request sends member_id, token and order_id. A successful
 * load stores the parsed order in orderDetail, and putData rebuilds the text and the button
 * visibility from its status fields. The action methods and click handlers read orderDetail, so
 * they rely on a load having completed.
 */
package com.solnenex.medicalonline.my;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityOrderDetailInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyActivityDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Id passed in by laungh under "order_id", or 0 when the extra is absent; only loadOrderDetail
	 * uses it, while the other requests send orderDetail.getId().
	 */
	private int orderId;
	/**
	 * Logged-in user read once in onCreate; its id and token go with every request.
	 */
	private UserInfo user;

	private TextView orderNoTv;
	private TextView createdAtTv;
	private TextView payTimeTv;
	private TextView payStatusTv;
	private TextView payTypeTv;
	private TextView amountTv;
	private TextView payAmountTv;
	private Button cancelRefundBtn;
	private TextView remarkTv;

	private TextView hospitalTv;
	private TextView addressTv;
	private TextView phoneTv;

	private TextView activityStatusTv;
	private TextView activityNameTv;
	private TextView timeStartTv;
	private TextView timeEndTv;
	private TextView lengthTv;
	private Button cancelOrderBtn;
	private Button payBtn;
	private Button refundBtn;

	/**
	 * Last order parsed by loadOrderDetail, replaced on each successful load and null before the
	 * first one.
	 */
	private ActivityOrderDetailInfo orderDetail;

	/**
	 * Must run after initViews, because the button fields it uses are assigned there and are null
	 * before that.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);

		cancelOrderBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		refundBtn.setOnClickListener(this);
		cancelRefundBtn.setOnClickListener(this);

	}

	/**
	 * Posts a cancel request for the loaded order. Transport failures show a toast, a nonzero
	 * errCode shows the server's msg, and errCode 0 reloads the detail so that putData hides the
	 * buttons that no longer apply.
	 */
	private void cancelOrder() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.CANCEL_ACTIVITY_ORDER;
		params.put("member_id", user.getId());
		params.put("token", user.getToken());
		params.put("order_id", orderDetail.getId());
		String requestUrl = url + "?" + params;
		ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON
						.parseObject(UrlUtil.getObjectData(response));
				// A nonzero errCode means the server refused the request; its msg is shown and the
				// screen is left as it is.
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT)
							.show();
					loadOrderDetail();
				}

			}
		});
	}

	/**
	 * Works like cancelOrder but shows a loading dialog while the call runs; every callback path
	 * cancels the dialog before doing anything else, so it cannot stay open.
	 */
	private void cancelRefund() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.CANCEL_ACTIVITY_REFUND;
		params.put("member_id", user.getId());
		params.put("token", user.getToken());
		params.put("order_id", orderDetail.getId());
		String requestUrl = url + "?" + params;
		// Declared final so the anonymous handler can close it.
		final Dialog progressDialog = LoadingDialog.showDialog(activity);
		ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				progressDialog.cancel();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				progressDialog.cancel();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				progressDialog.cancel();
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON
						.parseObject(UrlUtil.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
					loadOrderDetail();
				}

			}
		});
	}

	/**
	 * Requests the detail by orderId rather than orderDetail, which is still null on the first
	 * load. On errCode 0 the "data" string is parsed into ActivityOrderDetailInfo and shown
	 * through putData; on any failure the previous orderDetail and view contents stay unchanged.
	 */
	private void loadOrderDetail() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.ACTIVITY_ORDER_DETAIL;
		params.put("member_id", user.getId());
		params.put("token", user.getToken());
		params.put("order_id", orderId);
		String requestUrl = url + "?" + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON
						.parseObject(UrlUtil.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {

					orderDetail = JSON.parseObject(
							jsonObject.getString("data"),
							ActivityOrderDetailInfo.class);
					putData();
				}

			}
		});

	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
	 */
	public static void laungh(Context context, int orderId) {
		Intent intent = new Intent(context, MyActivityDetailActivity.class);
		intent.putExtra("order_id", orderId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Must run after setContentView, since each lookup searches the activity_activity_order_detail
	 * layout.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText("活动详情");
		orderNoTv = (TextView) findViewById(R.id.orderno_tv);
		createdAtTv = (TextView) findViewById(R.id.created_at_tv);
		payTimeTv = (TextView) findViewById(R.id.pay_time_tv);
		payStatusTv = (TextView) findViewById(R.id.pay_status_tv);
		payTypeTv = (TextView) findViewById(R.id.pay_type_tv);
		amountTv = (TextView) findViewById(R.id.amount_tv);
		payAmountTv = (TextView) findViewById(R.id.pay_amount_tv);
		cancelRefundBtn = (Button) findViewById(R.id.cancel_refund_btn);
		remarkTv = (TextView) findViewById(R.id.remark_tv);

		hospitalTv = (TextView) findViewById(R.id.hospital_tv);
		addressTv = (TextView) findViewById(R.id.address_tv);
		phoneTv = (TextView) findViewById(R.id.phone_tv);

		activityStatusTv = (TextView) findViewById(R.id.activity_status_tv);
		activityNameTv = (TextView) findViewById(R.id.activity_name_tv);
		timeStartTv = (TextView) findViewById(R.id.time_start_tv);
		timeEndTv = (TextView) findViewById(R.id.time_end_tv);
		lengthTv = (TextView) findViewById(R.id.length_tv);

		cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
		payBtn = (Button) findViewById(R.id.pay_btn);
		refundBtn = (Button) findViewById(R.id.refund_btn);
	}

	/**
	 * Asks the server to prepare a payment for the loaded order, then passes the returned
	 * OrderNoInfo to the payment flow chosen by orderDetail's payment_type and charge_channel_id.
	 */
	private void payOrder() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.PAY_ACTIVITY_ORDER;
		params.put("member_id", user.getId());
		params.put("token", user.getToken());
		params.put("order_id", orderDetail.getId());
		ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON
						.parseObject(UrlUtil.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					OrderNoInfo orderNoInfo = JSON.parseObject(
							jsonObject.getString("data"), OrderNoInfo.class);
					// Routing example: type 1 with channel 3 calls PayUtils.doAlipay; type 1 with
					// channel 2 opens PayDemoActivity with the order amount; type 2 opens
					// WXPayActivity; any other type starts no payment.
					if (orderDetail.getPayment_type() == 1) {// 支付宝
						if (orderDetail.getCharge_channel_id() == 3) {// 支付宝走内部的支付宝支付
							PayUtils.doAlipay(MyActivityDetailActivity.this, orderNoInfo);
						} else {
							PayDemoActivity.laungh(activity,
									orderDetail.getOrder_amount(),
									orderNoInfo);
						}
					} else if (orderDetail.getPayment_type() == 2) {// 微信
						WXPayActivity.laungh(activity, orderNoInfo);
					} else {
						orderDetail.getPayment_type();
					}
				}

			}
		});

	}

	/**
	 * Fills every view from orderDetail and decides which action buttons are visible from status
	 * and refund_status.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void putData() {
		orderNoTv.setText(orderDetail.getOrder_no());
		createdAtTv.setText(orderDetail.getCreated_at());
		payTimeTv.setText(orderDetail.getPayed_at());
		amountTv.setText(orderDetail.getOrder_amount() + "元");
		payAmountTv.setText(orderDetail.getOrder_amount() + "元");
		payTypeTv.setText(StatusLabels.getPayTypeStr(orderDetail
				.getPayment_type()));
		payStatusTv.setText(StatusLabels.getStatusStr(orderDetail.getStatus()));
		// The three buttons are hidden before the switch so that a reload after a status change
		// cannot leave a button from the earlier status showing.
		cancelOrderBtn.setVisibility(View.GONE);
		payBtn.setVisibility(View.GONE);
		refundBtn.setVisibility(View.GONE);
		// Example: status 1 shows cancel and pay; status 2 with refund_status 0 shows only refund;
		// statuses 0, 3, 4 and any others show none of the three.
		switch (orderDetail.getStatus()) {
		case 0:
			break;
		case 1:// 待付款
			cancelOrderBtn.setVisibility(View.VISIBLE);
			payBtn.setVisibility(View.VISIBLE);
			break;
		case 2:
			refundBtn.setVisibility(View.VISIBLE);
			// cancelRefundBtn is set only inside this branch; for other statuses it keeps whatever
			// visibility it already had.
			cancelRefundBtn.setVisibility(View.GONE);
			refundBtn.setClickable(true);
			// Refund_status 1 swaps the refund button for cancel-refund and overrides the status
			// text; 2 hides refund; 3 keeps refund visible with refused text.
			switch (orderDetail.getRefund_status()) {
			case 0:
				break;
			case 1:// 已申请退款
				cancelRefundBtn.setVisibility(View.VISIBLE);
				refundBtn.setVisibility(View.GONE);
				payStatusTv.setText("退款中");
				break;
			case 2:

				refundBtn.setVisibility(View.GONE);
				break;
			case 3:// 拒绝退款
				// The button stays visible and clickable after setClickable(true) above, so
				// tapping it still opens the refund screen.
				refundBtn.setText("已拒绝");
				payStatusTv.setText("申请退款已拒绝");
				cancelRefundBtn.setVisibility(View.GONE);
				break;
			default:
				break;
			}

			break;
		case 3:
			break;
		case 4:
			break;

		default:
			break;
		}
		remarkTv.setText(orderDetail.getNote());

		// The hospital and activity objects are dereferenced without checks, so the response must
		// include both.
		hospitalTv.setText(orderDetail.getHospital().getHospital());
		addressTv.setText(orderDetail.getActivity().getAddress());
		phoneTv.setText(orderDetail.getHospital().getHotline());
		activityStatusTv.setText(StatusLabels
				.getActivityStatusStr(orderDetail.getActivity().getStatus()));
		activityNameTv.setText(orderDetail.getActivity().getName());
		timeStartTv.setText(orderDetail.getActivity()
				.getStarted_of_activity());
		timeEndTv.setText(orderDetail.getActivity().getEnded_of_activity());

	}

	/**
	 * Cancel-order and cancel-refund ask for confirmation first; pay and refund act immediately.
	 */
	@Override
	public void onClick(View v) {
		MyAlertDialog dialog;
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		case R.id.cancel_order_btn:
			dialog = new MyAlertDialog(activity).builder()
					.setTitle("提示").setMsg("确定取消订单吗？");
			// The negative button does nothing extra; only the positive button sends the request.
			dialog.setNegativeButton("取消",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelOrder();
				}
			});
			dialog.show();
			break;
		case R.id.cancel_refund_btn:
			dialog = new MyAlertDialog(activity).builder()
					.setTitle("提示").setMsg("确定取消退款吗？");
			dialog.setNegativeButton("返回",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
			dialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelRefund();
				}
			});
			dialog.show();
			break;
		case R.id.pay_btn:

			// Channel 3 with payment type 2 skips payOrder and hands PayUtils.startWechatPay the
			// "order/pay" path plus a JSON body with member_id, token and order_id. Example: type
			// 2 on channel 1 goes through payOrder instead and ends in WXPayActivity.
			if (orderDetail.getCharge_channel_id() == 3 && orderDetail.getPayment_type()==2) {// 微信内部支付
				com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();

				obj.put("member_id", user.getId());
				obj.put("token", user.getToken());
				obj.put("order_id", orderDetail.getId());
				PayUtils.startWechatPay(activity, "order/pay", obj.toString(),
						"2");
			} else {
				payOrder();
			}
			break;
		case R.id.refund_btn:
			// Passes the order id and amount; when the refund screen closes, onResume reloads so
			// the new refund_status is shown.
			RefundOrederActivity.laungh(activity, orderDetail.getId(),orderDetail.getOrder_amount());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_order_detail);
		orderId = getIntent().getIntExtra("order_id", 0);
		user = MyApplication.getInstance().readLoginUser();
		initViews();
		bindview();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate refreshes the status after returning from the
		// payment or refund screens.
		loadOrderDetail();
	}

}
