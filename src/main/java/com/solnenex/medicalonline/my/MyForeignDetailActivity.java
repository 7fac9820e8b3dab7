/*
 * Shows one foreign order's details and lets the user cancel, pay, request a refund or rate it.
 * onCreate reads the order id from the launching intent and the logged-in user, and onResume
 * fetches the detail, so returning from a payment or refund screen refreshes it. Every request
 * sends member_id, token and order_id; each success callback parses the reply with fastjson and
 * checks errCode, showing msg when it is non-zero. The fetched orderDetail is shared state:
 * putData renders it and decides which action buttons are visible, and cancel, pay and evaluate
 * read its order id, so they depend on a completed load.
 */
package com.solnenex.medicalonline.my;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ForeignOrderDetailInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, which bindview registers on the back icon and the four
 * action buttons.
 */
public class MyForeignDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id from the launching intent's order_id extra, or 0 when the extra is absent. Only the
     * detail request uses it; the later actions use the id returned in orderDetail.
     */
    private int orderId;
    /**
     * Logged-in user, read once in onCreate; its id and token go with every request.
     */
    private UserInfo userInfo;
    private TextView orderNoTv, createdAtTv, payTimeTv, payTypeTv, payStatusTv, amountTv, payAmountTv, remarkTv, hospitalTv;
    private Button cancelOrderBtn, payBtn, refundBtn, evaluateBtn;
    /**
     * Null until the first successful detail load, and replaced on each reload.
     */
    private ForeignOrderDetailInfo orderDetail;

    /**
     * Must run after initViews, because it registers listeners on the button fields that initViews
     * fills.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
    }

    //取消订单
    private void cancelOrder() {
        // Posts the cancel request for the loaded order. On errCode 0 it reloads the detail so
        // putData can recompute the buttons for the new status.
        RequestParams params = new RequestParams();
        String url = ApiUrls.FOREIGN_ORDER_CANCEL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderDetail.getOrder_id());
        String requestUrl = url + "?" + params;
        // Both onFailure overloads show the same toast, one for a plain-text error body and one
        // for a JSON error body.
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String responseStr = UrlUtil.getObjectData(response);
                String orderInfoResult = UrlUtil.getObjectData(response);
                // The reply data is first parsed as a generic fastjson object, so errCode and msg
                // can be read before any typed parse.
                com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(orderInfoResult);
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                }
            }
        });
    }

    //评论
    private void showEvaluateDialog() {
        // The dialog is shown before its views are looked up, and those views are found through
        // the dialog's window rather than the activity layout.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_point_exchange_layout);
        dialog.show();
        Window window = dialog.getWindow();
        Button nextBtn = (Button) window.findViewById(R.id.next_btn);
        final EditText contentEt = (EditText) window.findViewById(R.id.content_et);
        final RatingBar ratingBar = (RatingBar) window.findViewById(R.id.ratingBar);
        window.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Sends the star rating and the trimmed text. The dialog itself is passed along so
        // submitEvaluate can close it after the server replies; it stays open while the request
        // runs.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate(ratingBar.getRating(), contentEt.getText().toString().trim(), dialog);
            }
        });
    }

    //加载订单详情
    private void loadOrderDetail() {

        // Uses orderId from the intent rather than orderDetail, because this call is what fills
        // orderDetail. It runs on every onResume and again after a successful cancel or comment.
        RequestParams params = new RequestParams();
        String url = ApiUrls.FOREIGN_ORDER_DETAIL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderId);
        String requestUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String responseStr = UrlUtil.getObjectData(response);
                String orderInfoResult = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(orderInfoResult);
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    // Maps the data field to ForeignOrderDetailInfo and replaces orderDetail
                    // before putData renders it.
                    orderDetail = com.alibaba.fastjson.JSONObject.parseObject(result.getString("data"), ForeignOrderDetailInfo.class);
                    putData();
                }
            }
        });
    }

    //订单详情活动
    public static void laungh(Context context, int orderId) {
        // The order_id extra name must match the one onCreate reads, or the activity gets the
        // default id 0.
        Intent intent = new Intent(context, MyForeignDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }


    /**
     * Must run after setContentView in onCreate, because every lookup searches the inflated
     * layout.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("订单详情");
        orderNoTv = (TextView) findViewById(R.id.orderno_tv);
        createdAtTv = (TextView) findViewById(R.id.created_at_tv);
        payTimeTv = (TextView) findViewById(R.id.pay_time_tv);
        payStatusTv = (TextView) findViewById(R.id.pay_status_tv);
        payTypeTv = (TextView) findViewById(R.id.pay_type_tv);
        amountTv = (TextView) findViewById(R.id.amount_tv);
        payAmountTv = (TextView) findViewById(R.id.pay_amount_tv);
        remarkTv = (TextView) findViewById(R.id.remark_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
        payBtn = (Button) findViewById(R.id.pay_btn);
        refundBtn = (Button) findViewById(R.id.refund_btn);
        evaluateBtn = (Button) findViewById(R.id.evaluate_btn);
    }

    //支付方式
    private void pay() {

        // Asks the server for payment order info, then opens the payment screen that matches the
        // order's payment_type.
        RequestParams params = new RequestParams();
        String url = ApiUrls.FOREIGN_ORDER_PAY;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderDetail.getOrder_id());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String responseStr = UrlUtil.getObjectData(response);
                String orderInfoResult = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(orderInfoResult);
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    OrderNoInfo orderInfo = com.alibaba.fastjson.JSONObject.parseObject(result.getString("data"), OrderNoInfo.class);
                    // payment_type 1 opens PayDemoActivity with the order amount converted to a
                    // double. Type 2 opens WXPayActivity. Any other type opens no screen.
                    if (orderDetail.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(orderDetail.getOrder_amount()), orderInfo);
                    } else if (orderDetail.getPayment_type() == 2) {
                        WXPayActivity.laungh(activity, orderInfo);
                    } else {
                        orderDetail.getPayment_type();
                    }
                }
            }
        });
    }

    /**
     * A rating of 0 means no star was chosen: it shows a toast and returns without a request,
     * leaving the evaluation dialog open. An empty comment is replaced by a default text before
     * sending.
     */
    private void submitEvaluate(float rating, String content, final Dialog evaluateDialog) {
        if (rating == 0f) {
            Toast.makeText(activity, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = "好评!";
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.FOREIGN_ORDER_COMMENT;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderDetail.getOrder_id());
        params.put("star", rating);
        params.put("content", content);
        String requestUrl = url + "?" + params;
        // A loading dialog covers the request and is cancelled in each callback, on success and on
        // failure.
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.cancel();
                String responseStr = UrlUtil.getObjectData(response);
                String orderInfoResult = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(orderInfoResult);
                // On a server error the evaluation dialog is also closed, so a retry means
                // reopening it. On success the detail reload lets putData hide the evaluate button
                // once is_commented is no longer 0.
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                    evaluateDialog.cancel();
                } else if (result.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                    evaluateDialog.cancel();
                }
            }
        });
    }

    /**
     * TargetApi is present because View.setBackground, used for the refund button, exists only
     * from API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        // Both amount fields show order_amount followed by the suffix 元.
        orderNoTv.setText(orderDetail.getOrder_no());
        createdAtTv.setText(orderDetail.getCreated_at());
        payTimeTv.setText(orderDetail.getPayed_at());
        amountTv.setText(orderDetail.getOrder_amount() + "元");
        payAmountTv.setText(orderDetail.getOrder_amount() + "元");
        payTypeTv.setText(StatusLabels.getPayTypeStr(orderDetail.getPayment_type()));
        payStatusTv.setText(StatusLabels.getStatusStr(orderDetail.getStatus()));

        // All three status buttons are hidden first, so a reload never leaves a button from the
        // previous status visible. The switch then shows only what the current status allows.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        // Status 1 shows cancel and pay. Status 2 shows refund, styled by refund_status: 1 gives a
        // grey, unclickable processing label, 2 hides the button again, and 3 keeps it visible
        // with a rejected label. Any other status leaves all three hidden.
        switch (orderDetail.getStatus()) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundBtn.setVisibility(View.VISIBLE);
                refundBtn.setClickable(true);
                switch (orderDetail.getRefund_status()) {
                    default:
                        break;
                    case 1:
                        refundBtn.setText("退款处理中");
                        refundBtn.setBackground(getResources().getDrawable(
                                R.drawable.bg_small_stroke_orange_grey_shape));
                        refundBtn.setClickable(false);
                        break;
                    case 2:
                        refundBtn.setVisibility(View.GONE);
                        break;
                    case 3:
                        refundBtn.setText("已拒绝");
                        break;
                }
                break;
        }
        // Evaluate is offered only for status 3 orders not yet commented on. For example, status 3
        // with is_commented 0 shows it, while status 3 with is_commented 1 hides it.
        if (orderDetail.getStatus() == 3 && orderDetail.getIs_commented() == 0) {
            evaluateBtn.setVisibility(View.VISIBLE);
        } else {
            evaluateBtn.setVisibility(View.GONE);
        }
        remarkTv.setText(orderDetail.getNote());
        hospitalTv.setText(orderDetail.getHospital());
    }

    /**
     * The back icon finishes the activity. Cancel first asks for confirmation, and only the
     * positive button sends the request. Pay, refund and evaluate act at once on the loaded
     * orderDetail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.cancel_order_btn:
                MyAlertDialog cancelDialog = new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消订单吗？");
                cancelDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                cancelDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                cancelDialog.show();
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.refund_btn:
                // Passes the order id and amount to the refund screen. On return, onResume reloads
                // the detail so the current refund_status is shown.
                RefundOrederActivity.laungh(activity, orderDetail.getOrder_id(), orderDetail.getOrder_amount());
                break;
            case R.id.evaluate_btn:
                showEvaluateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the order id and user, then builds and wires the views. The first detail load is left
     * to onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foreign_detail);
        orderId = getIntent().getIntExtra("order_id", 0);
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();

    }

    /**
     * Reloading here refreshes the order each time the activity comes back to the front, for
     * example after a payment or refund screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }
}
