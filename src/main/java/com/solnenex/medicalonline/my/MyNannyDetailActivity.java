/*
 * Shows one nanny-service order, looked up by the integer order id in the launching intent, and
 * offers actions that depend on the order's status. onCreate reads the id and the logged-in user,
 * finds the views and wires their clicks; each onResume calls loadOrderDetail, which fetches the
 * order, stores it in orderDetail and calls putData to fill the texts and pick the visible
 * buttons. The cancel, pay and cancel-refund requests and the refund and evaluate screens all read
 * orderDetail, so they need a successful load first; cancel and cancel-refund reload the detail
 * when they succeed. All four requests send member_id and token from the stored user, and each
 * success response is turned into a string by UrlUtil.getObjectData and then branched on its
 * errCode field.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.NannyOrderDetailInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.nanny.NannyEvaluateActivity;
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
 * 月嫂订单详情
 */
public class MyNannyDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderNoTv;
    private TextView createdAtTv;
    private TextView payTimeTv;
    private TextView payStatusTv;
    private TextView payTypeTv;
    private TextView amountTv;
    private TextView payAmountTv;
    private TextView remarkTv;
    private TextView nameTv;
    private TextView phoneTv;
    private Button cancelOrderBtn;
    private Button payBtn;
    private Button refundBtn;
    /**
     * Stays 0 when the intent carries no order_id extra; only loadOrderDetail sends it, while the
     * action requests use the id inside orderDetail.
     */
    private int orderId;
    /**
     * Null until the first successful load; putData and every action handler dereference it.
     */
    private NannyOrderDetailInfo orderDetail;
    private UserInfo user;
    private Button evaluateBtn;
    /**
     * Not assigned by initViews: the generated binding class sets this field and gives the button
     * its own click listener.
     */
    @BindView(R.id.cancel_refund_btn) Button cancel_refund_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_nanny_order_detail);
        // Must come after setContentView, because the binding looks the button up by id in the
        // inflated layout.
        ButterKnife.bind(activity);
        orderId = getIntent().getIntExtra("order_id", 0);
        // loadOrderDetail reads this user's id and token on every resume, so a user must be logged
        // in before this screen opens.
        user = MyApplication.getInstance().readLoginUser();
        // initViews has to run before bindview, since bindview attaches listeners to the button
        // fields that initViews assigns.
        initViews();
        bindview();
    }

    /**
     * Reached through the ButterKnife binding, not through onClick, so the confirmation dialog
     * used for order cancellation is not shown here.
     */
    @OnClick(R.id.cancel_refund_btn) public void doCancelRefund(){
        cancelRefund();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the status every time the screen returns
        // to the foreground, for example after the pay, refund or evaluate screen closes.
        loadOrderDetail();
    }

    private void bindview() {
        // The activity is the single listener for these five views and tells them apart by id in
        // onClick.
        findViewById(R.id.backIV).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("订单详情");
        orderNoTv = findViewById(R.id.orderno_tv);
        createdAtTv = findViewById(R.id.created_at_tv);
        payTimeTv = findViewById(R.id.pay_time_tv);
        payStatusTv = findViewById(R.id.pay_status_tv);
        payTypeTv = findViewById(R.id.pay_type_tv);
        amountTv = findViewById(R.id.amount_tv);
        payAmountTv = findViewById(R.id.pay_amount_tv);
        remarkTv = findViewById(R.id.remark_tv);
        nameTv = findViewById(R.id.name_tv);
        phoneTv = findViewById(R.id.phone_tv);
        cancelOrderBtn = findViewById(R.id.cancel_order_btn);
        payBtn = findViewById(R.id.pay_btn);
        refundBtn = findViewById(R.id.refund_btn);
        evaluateBtn = findViewById(R.id.evaluate_btn);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        String url = ApiUrls.NANNY_ORDER_DETAIL;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderId);
        String requestUrl = url + "?" + params;
        // GET request; the handler below runs its callbacks after the response arrives, so
        // orderDetail is still null until onSuccess finishes.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // The two onFailure overloads cover a plain-text error body and a JSON error body;
                // both show the same short toast.
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                String jsonstr = UrlUtil.getObjectData(response);
                // The org.json response is reparsed with fastjson so the data field can be mapped
                // straight onto the bean.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonstr);
                // A nonzero errCode shows the server's msg and leaves orderDetail and the screen
                // unchanged; zero maps data onto NannyOrderDetailInfo and redraws.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity,
                            jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    orderDetail = JSON.parseObject(jsonObject.getString("data"),
                            NannyOrderDetailInfo.class);
                    putData();
                }
            }
        });
    }

    /**
     * Starts this screen for the given order id; FLAG_ACTIVITY_NEW_TASK allows the call from a
     * context that is not an activity.
     */
    public static void laungh(Context context, int order_id) {
        Intent intent = new Intent(context, MyNannyDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        orderNoTv.setText(orderDetail.getOrder_no());
        createdAtTv.setText(orderDetail.getCreated_at());
        payTimeTv.setText(orderDetail.getPayed_at());
        // The amount is shown as text with 元 appended directly after the value.
        amountTv.setText(orderDetail.getOrder_amount() + "元");
        payAmountTv.setText(orderDetail.getOrder_amount() + "元");
        payTypeTv.setText(StatusLabels.getPayTypeStr(orderDetail.getPayment_type()));
        // Sets the generic status label first; the refund and evaluation branches below may
        // overwrite it.
        payStatusTv.setText(StatusLabels.getStatusStr(orderDetail.getStatus()));
        // Hiding these three first clears buttons left over from an earlier render before the
        // switch shows the ones the current status allows.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        // Status 1 shows cancel and pay, status 2 shows refund and then refines by refund_status,
        // and any other status leaves all three hidden. For example, status 2 with refund_status 1
        // ends with only the cancel-refund button shown and the label reading 退款中.
        switch (orderDetail.getStatus()) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundBtn.setVisibility(View.VISIBLE);
                cancel_refund_btn.setVisibility(View.GONE);
                refundBtn.setClickable(true);
                // Refund_status 2 hides the refund button; 3 leaves it visible but relabels it;
                // any other value keeps the plain refund button.
                switch(orderDetail.getRefund_status()){
                    case 1://退款中(1)
                        cancel_refund_btn.setVisibility(View.VISIBLE);
                        refundBtn.setVisibility(View.GONE);
                        payStatusTv.setText("退款中");
                        break;
                    case 2:
                        refundBtn.setVisibility(View.GONE);
                        break;
                    case 3://已拒绝(3)
                        refundBtn.setText("已拒绝");
                        payStatusTv.setText("申请退款已拒绝");
                        cancel_refund_btn.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // Checked after the switch so, for status 3 without a comment, the 待评价 label replaces the
        // one set from getStatusStr.
        if (orderDetail.getStatus() == 3 && orderDetail.getIs_commented() == 0) {
            //未评价
            evaluateBtn.setVisibility(View.VISIBLE);
            payStatusTv.setText("待评价");
        } else {
            evaluateBtn.setVisibility(View.GONE);
        }
        remarkTv.setText(orderDetail.getNote());
        // Contact name and mobile come from the nested matron object of the order.
        nameTv.setText(orderDetail.getOrder_maternity_matron().getName());
        phoneTv.setText(orderDetail.getOrder_maternity_matron().getMobile());
    }

    /**
     * Runs only from the confirm button of the dialog built in onClick.
     */
    private void cancelOrder() {
        String url = ApiUrls.NANNY_ORDER_CANCEL;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        // Uses the id from the loaded detail, so this needs loadOrderDetail to have succeeded.
        params.put("order_id", orderDetail.getId());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                String jsonstr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonstr);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity,
                            jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // Reloading makes putData redraw the status and buttons from the server's new
                    // state.
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Asks the server for payment data for this order, then opens a payment screen chosen by the
     * order's payment_type.
     */
    private void pay() {
        String url = ApiUrls.NANNY_ORDER_PAY;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderDetail.getId());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                String jsonstr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonstr);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity,
                            jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // The order info from the data field is passed on to whichever payment screen
                    // opens.
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"),
                            OrderNoInfo.class);
                    // Type 1 opens PayDemoActivity with the order amount converted by
                    // Double.valueOf; type 2 opens WXPayActivity; any other type opens nothing,
                    // and the user only sees the status again on the next resume.
                    if (orderDetail.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(orderDetail.getOrder_amount()),
                                orderNoInfo);
                    } else if (orderDetail.getPayment_type() == 2) {
                        WXPayActivity.laungh(activity, orderNoInfo);
                    } else {
                        // 其他支付方式不处理
                        orderDetail.getPayment_type();
                    }
                }
            }
        });
    }

    private void cancelRefund() {
        String url = ApiUrls.NANNY_REFUND_CANCEL;
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderDetail.getId());
        String requestUrl = url + "?" + params;
        // The loading dialog is shown before the request starts, and each callback below cancels
        // it so it does not stay on screen whichever way the request ends.
        Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                loadingDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                loadingDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Cancelled before the errCode check, so the dialog also closes when the server
                // rejects the request.
                loadingDialog.cancel();
                UrlUtil.getObjectData(response);
                String jsonstr = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonstr);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity,
                            jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    // The reload lets putData swap the cancel-refund button back for the refund
                    // button when the refund state changes.
                    loadOrderDetail();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the cancel-refund button is not handled here because its binding
        // calls doCancelRefund directly.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.cancel_order_btn:
                // Cancelling an order goes through a confirmation dialog first.
                MyAlertDialog alertDialog =
                        new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消订单吗？");
                // The negative listener is empty, so choosing it sends no request.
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
            case R.id.pay_btn:
                // Payment starts at once, with no confirmation step.
                pay();
                break;
            case R.id.refund_btn:
                // The refund screen receives the order id and the amount as a double, both taken
                // from the loaded detail.
                RefundOrederActivity.laungh(activity, orderDetail.getId(),
                        Double.valueOf(orderDetail.getOrder_amount()));
                break;
            case R.id.evaluate_btn:
                // The evaluation screen receives the whole detail object rather than just its id.
                NannyEvaluateActivity.launch(activity, orderDetail);
                break;
        }
    }

}
