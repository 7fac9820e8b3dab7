/*
 * Shows the detail of one order, identified by an int id from the launching intent, and lets the
 * user cancel it, pay it, request or cancel a refund, or open a customer-service chat. onResume
 * calls loadDetail, which fetches the order with the logged-in member's id and token, stores it in
 * detailInfo and calls putData. putData fills the text views and picks which buttons show from the
 * order and refund status. cancelOrder and cancelRefund post to the server and reload the detail
 * on success, while pay hands the returned order info to a payment screen chosen by payment type.
 * Every action except loading reads detailInfo, so those actions need a successful load first.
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
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyWatsonDetailInfo;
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

public class MyWatsonDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logged-in user, read once in onCreate; its id and token are sent as member_id and token on
     * every request.
     */
    private UserInfo userInfo;

    /**
     * Order id from the "orderId" extra, or 0 when the extra is absent; only loadDetail sends it,
     * while the other requests send detailInfo's id.
     */
    private int orderId;

    /**
     * Every listener points to this activity's onClick, which dispatches by view id; this must run
     * after initViews, since the button fields are null before that.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        doOnlineServiceBtn.setOnClickListener(this);
        cancelRefundBtn.setOnClickListener(this);

    }

    private TextView orderNoTv;
    private TextView createdAtTv;
    private TextView payStatusTv;
    private TextView payTypeTv;
    private TextView amountTv;
    private TextView remarkTv;
    private TextView serverTv;

    private Button cancelOrderBtn;
    private Button cancelRefundBtn;
    private Button payBtn;
    private Button refundBtn;
    private Button doOnlineServiceBtn;

    /**
     * Last successfully loaded order; it is null until the first loadDetail succeeds and is
     * replaced on each later success.
     */
    private MyWatsonDetailInfo detailInfo;

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Posts the cancel request for the loaded order and keeps a loading dialog open until a
        // callback arrives; on errCode 0 it reloads the detail so the buttons reflect the new
        // status, otherwise it shows the server's msg.
        RequestParams params = new RequestParams();
        String url = ApiUrls.CANCEL_ORDER_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", detailInfo.getId());
        String requestUrl = url + "?" + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            // Both failure overloads cancel the dialog and show the same toast, so the dialog
            // closes whether or not the error body parsed as JSON.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                String result = UrlUtil.getObjectData(response);
                // The string from UrlUtil.getObjectData is parsed with fastjson; any errCode other
                // than 0 shows the server's msg, and only 0 counts as success.
                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(UrlUtil.getObjectData(response));
                if (resultJson.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, resultJson.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultJson.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    loadDetail();
                }
            }
        });
    }

    /**
     * 取消退款
     */

    private void cancelRefund() {
        // Same request flow as cancelOrder, but against the cancel-refund endpoint; on success it
        // reloads the detail so putData redraws the buttons from the server's new refund status.
        RequestParams params = new RequestParams();
        String url = ApiUrls.CANCEL_REFUND_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", detailInfo.getId());
        String requestUrl = url + "?" + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    loadDetail();
                }
            }
        });
    }

    /**
     * Fetches the order by orderId with a GET; on errCode 0 it parses the data field into
     * detailInfo and calls putData. It runs from onResume, so it fires on first start and whenever
     * the user returns from the payment or refund screens, and it runs again after a successful
     * cancel.
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.WATSON_ORDER_DETAIL_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderId);
        String requestUrl = url + "?" + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String result = UrlUtil.getObjectData(response);

                dialog.cancel();
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    // putData must come after this assignment, since it reads every field from
                    // detailInfo.
                    detailInfo = JSON.parseObject(jo.getString("data"), MyWatsonDetailInfo.class);
                    putData();
                }
            }
        });
    }

    public static void laungh(Context context, int orderId) {
        Intent intent = new Intent(context, MyWatsonDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("订单详情");
        orderNoTv = (TextView) this.findViewById(R.id.orderno_tv);
        createdAtTv = (TextView) this.findViewById(R.id.created_at_tv);
        payStatusTv = (TextView) this.findViewById(R.id.pay_status_tv);
        payTypeTv = (TextView) this.findViewById(R.id.pay_type_tv);
        amountTv = (TextView) this.findViewById(R.id.amount_tv);
        remarkTv = (TextView) this.findViewById(R.id.remark_tv);
        serverTv = (TextView) this.findViewById(R.id.server_tv);

        cancelOrderBtn = (Button) this.findViewById(R.id.cancel_order_btn);
        cancelRefundBtn = (Button) this.findViewById(R.id.cancel_refund_btn);
        cancelOrderBtn = (Button) this.findViewById(R.id.cancel_order_btn);
        payBtn = (Button) this.findViewById(R.id.pay_btn);
        refundBtn = (Button) this.findViewById(R.id.refund_btn);
        doOnlineServiceBtn = (Button) this.findViewById(R.id.do_online_service_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_watson_detail);
        userInfo = MyApplication.getInstance().readLoginUser();
        orderId = getIntent().getIntExtra("orderId", 0);
        // initViews has to precede bindview, which sets listeners on the button fields that
        // initViews fills.
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the status each time the screen comes
        // back to the front, for example after paying in another activity.
        loadDetail();
    }

    /**
     * 去支付
     */
    private void pay() {
        // Asks the server for payment data for the loaded order. On errCode 0 it opens the payment
        // screen that matches detailInfo's payment type: 1 opens PayDemoActivity with the order
        // amount parsed as a double, 2 opens WXPayActivity, and 3 or any other value opens
        // nothing. No loading dialog is shown here, so the failure callbacks only show a toast.
        RequestParams params = new RequestParams();
        String url = ApiUrls.ORDER_PAY_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", detailInfo.getId());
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
                String result = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    // The data field is parsed as OrderNoInfo and passed to whichever payment
                    // screen is launched below.
                    OrderNoInfo info = JSON.parseObject(jo.getString("data"), OrderNoInfo.class);
                    if (detailInfo.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(detailInfo.getOrder_amount()), info);
                    } else if (detailInfo.getPayment_type() == 2) {
                        WXPayActivity.laungh(activity, info);
                    } else if (detailInfo.getPayment_type() == 3) {

                    }
                }
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        // The loaded data must include a comm_case with a disease, since this chain is
        // dereferenced without checks.
        serverTv.setText("沃森医生-" + detailInfo.getComm_case().getDisease().getShow_name());
        orderNoTv.setText(detailInfo.getOrder_no());
        createdAtTv.setText(detailInfo.getCreated_at());
        // The amount is shown with the yuan suffix appended.
        amountTv.setText(detailInfo.getOrder_amount() + "元");
        payTypeTv.setText(StatusLabels.getPayTypeStr(this.detailInfo.getPayment_type()));
        remarkTv.setText(detailInfo.getNote());
        payStatusTv.setText(StatusLabels.getStatusStr(detailInfo.getStatus()));

        // These four buttons are hidden first so that only those chosen by the status switch below
        // end up visible; the cancel-refund button is not reset here and is set only inside the
        // paid branch.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        doOnlineServiceBtn.setVisibility(View.GONE);

        // 订单状态 1 - 待付款,2 - 已付款
        switch (detailInfo.getStatus()) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:

                // A paid order shows the refund and online-service buttons by default; the
                // refund_status switch below then narrows this.
                refundBtn.setVisibility(View.VISIBLE);
                this.cancelRefundBtn.setVisibility(View.GONE);
                refundBtn.setClickable(true);
                doOnlineServiceBtn.setVisibility(View.VISIBLE);

                // Example: status 2 with refund_status 1 shows cancel-refund instead of refund and
                // labels the status as refunding. Refund_status 3 keeps the refund button visible
                // but relabels it and the status as rejected, 2 hides the refund button, and 0 or
                // any other value keeps the paid defaults.
                switch (detailInfo.getRefund_status()) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        this.cancelRefundBtn.setVisibility(View.VISIBLE);
                        refundBtn.setVisibility(View.GONE);
                        payStatusTv.setText("退款中");
                        break;
                    }
                    case 3: {
                        refundBtn.setText("已拒绝");
                        payStatusTv.setText("申请退款已拒绝");
                        this.cancelRefundBtn.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        refundBtn.setVisibility(View.GONE);
                        break;
                    }
                }

                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel-order and cancel-refund ask for confirmation first, and only the positive button
        // sends the request; pay and refund act at once using detailInfo.
        MyAlertDialog alertDialog = null;
        switch (v.getId()) {
            case R.id.backIV:
                MyWatsonDetailActivity.this.finish();
                break;
            case R.id.cancel_order_btn:
                alertDialog = new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消订单吗？");
                alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                alertDialog.show();
                break;
            case R.id.do_online_service_btn:
                // Opens the customer-service chat through CustomerServiceUtils with fixed string
                // arguments.
                CustomerServiceUtils.getInstance(activity).startChatActivity("0", "14", "1");
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.refund_btn:
                // Passes the order id and amount to the refund screen; onResume picks up the
                // refreshed status when the user comes back.
                RefundOrederActivity.laungh(activity, detailInfo.getId(), Double.valueOf(detailInfo.getOrder_amount()));
                break;
            case R.id.cancel_refund_btn:
                alertDialog = new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消退款吗？");
                alertDialog.setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelRefund();
                    }
                });
                alertDialog.show();
                break;
        }
    }
}
