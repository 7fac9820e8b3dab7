/*
 * Shows one order, fetched by the id passed in the intent, and offers cancel, pay, refund and
 * evaluate actions according to its status. `onResume` calls `loadOrderDetail`, which stores the
 * response in `orderInfo` and calls `putData` to fill the text fields and set which buttons are
 * visible. Cancelling or evaluating successfully fetches the detail again, so the buttons follow
 * the server's new status. Every action reads `orderInfo`, so it relies on a detail response
 * having arrived. Paying asks the server for a payment order number and passes it to the Alipay or
 * WeChat payment screen, chosen by the order's payment type.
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

import com.alibaba.fastjson.JSON;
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
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 产后康复订单详情
 */

public class MyBornRecoverDetailActivity extends BaseActivity implements View.OnClickListener {


    private UserInfo user;
    /**
     * Null until the first successful detail response, then replaced on every reload. The cancel,
     * pay, evaluate and refund paths read the order id from it.
     */
    private ForeignOrderDetailInfo orderInfo;
    /**
     * Taken from the intent and used only for the detail request; the actions send `orderInfo`'s
     * own order id instead. It is 0 when the extra is absent.
     */
    private int orderId;

    private TextView orderNoTv; //订单号
    private TextView createdAtTv; //下单时间
    private TextView payTimeTv; //付款时间
    private TextView payStatusTv; //付款状态
    private TextView payTypeTv; //付款方式
    private TextView amountTv; //订单金额
    private TextView payAmountTv; //付款金额
    private TextView remarkTv; //备注
    private TextView hospitalTv; //医院
    private Button cancelOrderBtn;
    private Button payBtn;
    private Button refundBtn;
    private Button evaluateBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foreign_detail);
        // The key must match the one `laungh` writes.
        orderId = getIntent().getIntExtra("order_id", 0);
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        // Must follow `initViews`, because it sets listeners on the buttons that `initViews` looks
        // up.
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
    }

    /**
     * Reached only from the positive button of the confirm dialog in `onClick`.
     */
    private void cancelOrder() {
        RequestParams params = new RequestParams();

        String url = ApiUrls.cancelRecoverOrder;

        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderInfo.getOrder_id());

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


                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // Fetches the detail again so that `putData` redraws the buttons and status
                    // from the updated order.
                    loadOrderDetail();
                }

            }
        });
    }

    /**
     * The back image closes the dialog without sending anything. The confirm button passes the
     * dialog to `submitEvaluate`, which closes it once the server answers.
     */
    private void showEvaluateDialog() {
        final Dialog ratingDialog = new Dialog(this, R.style.AlertDialogStyle);
        ratingDialog.setContentView(R.layout.dialog_point_exchange_layout);
        ratingDialog.show();
        Window window = ratingDialog.getWindow();
        Button sureBtn = (Button) window.findViewById(R.id.next_btn);
        final EditText contentEt = (EditText) window.findViewById(R.id.content_et);
        final RatingBar ratingBar = (RatingBar) window.findViewById(R.id.ratingBar);
        View backImg = window.findViewById(R.id.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.cancel();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is tapped. A rating of zero is rejected in `submitEvaluate`
                // and the dialog stays open.
                float rating = ratingBar.getRating();
                String content = contentEt.getText().toString().trim();
                submitEvaluate(rating,content,ratingDialog);
            }
        });

    }


    private void loadOrderDetail() {
        RequestParams params = new RequestParams();

        String url = ApiUrls.recoverOrderDetail;

        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        // Uses the intent's id, since `orderInfo` may not exist yet on the first load.
        params.put("order_id", orderId);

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

                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    // Replaces the whole order, and `putData` then rewrites every field and button
                    // from it.
                    orderInfo = JSON.parseObject(jsonObject.getString("data"), ForeignOrderDetailInfo.class);

                    putData();
                }

            }
        });
    }

    /**
     * Puts the id under "order_id", the key `onCreate` reads back.
     */
    public static void laungh(Context context, int orderId) {
        Intent intent = new Intent(context, MyBornRecoverDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.action_bar_text);
        titleText.setText("订单详情");
        orderNoTv = (TextView) findViewById(R.id.orderno_tv); //订单号
        createdAtTv = (TextView) findViewById(R.id.created_at_tv); //下单时间
        payTimeTv = (TextView) findViewById(R.id.pay_time_tv); //付款时间
        payStatusTv = (TextView) findViewById(R.id.pay_status_tv); //付款状态
        payTypeTv = (TextView) findViewById(R.id.pay_type_tv); //付款方式
        amountTv = (TextView) findViewById(R.id.amount_tv); //订单金额
        payAmountTv = (TextView) findViewById(R.id.pay_amount_tv); //付款金额
        remarkTv = (TextView) findViewById(R.id.remark_tv); //备注
        hospitalTv = (TextView) findViewById(R.id.hospital_tv); //医院
        cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
        payBtn = (Button) findViewById(R.id.pay_btn);
        refundBtn = (Button) findViewById(R.id.refund_btn);
        evaluateBtn = (Button) findViewById(R.id.evaluate_btn);
    }

    /**
     * Posts the order id to get a payment order number. The success callback then opens a payment
     * screen chosen by `getPayment_type`.
     */
    private void pay() {//支付
        RequestParams params = new RequestParams();

        String url = ApiUrls.payOrder;

        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderInfo.getOrder_id());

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


                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // Payment type 1 opens `PayDemoActivity` with the amount converted by
                    // `Double.valueOf`. Type 2 opens `WXPayActivity` with only the order number
                    // info. Any other type opens no screen.
                    if (orderInfo.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(orderInfo.getOrder_amount()), orderNoInfo);
                    } else if (orderInfo.getPayment_type() == 2) {
                        WXPayActivity.laungh(activity, orderNoInfo);
                    } else {
                        orderInfo.getPayment_type();
                    }
                }
            }
        });
    }

    private void submitEvaluate(float rating,String content,final Dialog ratingDialog) {//提交评价
        // Zero means no stars were chosen, so a toast asks for a score and no request is sent.
        if (rating == 0) {
            Toast.makeText(activity, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }

        // Content is trimmed before it arrives here, so whitespace-only input such as "   " also
        // gets the default text.
        if (TextUtils.isEmpty(content)) {
            content = "好评!";
        }
        RequestParams params = new RequestParams();

        String url = ApiUrls.evaluateOrder;

        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderInfo.getOrder_id());
        // Sent as a float, for example 4.0 for four stars.
        params.put("star", Float.valueOf(rating));
        params.put("content", content);

        // Shown for the duration of the request and cancelled in each of the three callbacks.
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);

        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network failure only the loading dialog closes, and the rating dialog stays
                // open so the user can submit again.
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

                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // A non-zero errCode closes the rating dialog after showing the server's
                    // message, unlike a network failure.
                    ratingDialog.cancel();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    // Reloads so that `putData` hides the evaluate button once the server reports
                    // the order as commented.
                    loadOrderDetail();
                    ratingDialog.cancel();
                }
            }
        });
    }


    /**
     * `setBackground` below needs API 16, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        orderNoTv.setText(orderInfo.getOrder_no());
        createdAtTv.setText(orderInfo.getCreated_at());
        payTimeTv.setText(orderInfo.getPayed_at());
        // The order amount and the paid amount both show `getOrder_amount`, with the currency
        // suffix appended.
        amountTv.setText(orderInfo.getOrder_amount() + "元");
        payAmountTv.setText(orderInfo.getOrder_amount() + "元");
        payTypeTv.setText(StatusLabels.getPayTypeStr(orderInfo.getPayment_type()));
        payStatusTv.setText(StatusLabels.getStatusStr(orderInfo.getStatus()));

        // `putData` runs again after every reload, so the three buttons are hidden first. Without
        // this, buttons from an earlier status would stay visible. `evaluateBtn` is set separately
        // below.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        int status = orderInfo.getStatus();
        // Status 1 shows cancel and pay. Status 2 shows refund, shaped by the refund status. Any
        // other status leaves all three hidden.
        switch (status) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundBtn.setVisibility(View.VISIBLE);
                // Reset to clickable on each pass, so a refund status that disabled the button on
                // an earlier load does not keep it disabled.
                refundBtn.setClickable(true);
                int refund_status = orderInfo.getRefund_status();

                // Refund status 1 shows a processing label with a grey outline and disables the
                // button. Status 2 hides it. Status 3 shows a rejected label but stays clickable,
                // so a new refund can be started. Other values keep the layout's text.
                switch (refund_status) {
                    case 1:
                        refundBtn.setText("退款处理中");
                        refundBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_grey_shape));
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

        // Example: status 3 with is_commented 0 shows the button; status 3 with is_commented 1, or
        // any other status, hides it.
        if (orderInfo.getStatus() == 3 && orderInfo.getIs_commented() == 0) {
            evaluateBtn.setVisibility(View.VISIBLE);
        } else {
            evaluateBtn.setVisibility(View.GONE);
        }

        remarkTv.setText(orderInfo.getNote());
        hospitalTv.setText(orderInfo.getHospital());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            // The order is cancelled only from the positive button. The negative listener adds
            // nothing beyond whatever the dialog does itself.
            case R.id.cancel_order_btn:
                final MyAlertDialog alertDialog = new MyAlertDialog(activity)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确定取消订单吗？");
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
                pay();
                break;
            case R.id.evaluate_btn:
                showEvaluateDialog();
                break;
            case R.id.refund_btn:
                // Passes the order id and amount to the refund screen. Coming back runs
                // `onResume`, which reloads the detail.
                RefundOrederActivity.laungh(activity, orderInfo.getOrder_id(),orderInfo.getOrder_amount());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from the payment, refund or other screens, so the
        // status and buttons reflect the latest server data.
        loadOrderDetail();
    }


}
