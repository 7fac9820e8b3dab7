/*
 * Shows one gene-test order and lets the user cancel it, pay for it, request or cancel a refund,
 * or rate it. The order id comes from the launching intent, and onResume fetches the order detail
 * from the server into geneOrderDetailInfo. putData then fills the text views and picks which
 * action buttons to show from the order and refund status. Each action posts the user's id and
 * token with the stored order id, and most actions reload the detail on success so the screen
 * shows the new state.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.bumptech.glide.Glide;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.GeneOrderDetailInfo;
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

public class MyGeneDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These text views are looked up in initViews and refilled by putData on every successful
     * load.
     */
    private TextView orderNoTv;
    private TextView createdAtTv;
    private TextView payTimeTv;
    private TextView amountTv;
    private TextView payAmountTv;
    private TextView payTypeTv;
    private TextView payStatusTv;
    private TextView remarkTv;
    private TextView geneNameTv;
    private TextView hospitalTv;
    private TextView agentAddressTv;
    private TextView phoneTv;

    /**
     * putData resets the visibility of these action buttons on every load from the order's status,
     * and bindview routes their clicks to onClick.
     */
    private Button cancelOrderBtn;
    private Button payBtn;
    private Button refundBtn;
    private Button evaluateBtn;

    /**
     * Read once in onCreate; its id and token go into every request this screen makes.
     */
    private UserInfo userInfo;

    /**
     * Holds the latest server detail for the order and is replaced on each successful load; the
     * action handlers read the order id, amount and payment type from it.
     */
    private GeneOrderDetailInfo geneOrderDetailInfo;
    /**
     * Taken from the intent extra "order_id", or 0 if the extra is absent; used for the detail
     * request and the QR code URL.
     */
    private int orderId;

    /**
     * Bound by the generated binding class rather than initViews; putData shows it only while a
     * refund is in progress.
     */
    @BindView(R.id.cancel_refund_btn)
    Button cancel_refund_btn;
    /**
     * The binding class wires this to the button through a debouncing listener, so it is not
     * registered in bindview.
     */
    @OnClick(R.id.cancel_refund_btn)
    public void doCancelRefund() {
        // 取消退款
        cancelRefund();
    }


    /**
     * Filled in initViews with the order's QR code image, loaded by URL through Glide.
     */
    @BindView(R.id.two_code_iv)
    ImageView two_code_iv;



    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    public static void laungh(Context context, int orderId) {
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        Intent intent = new Intent(context, MyGeneDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the ButterKnife bind and the findViewById calls. orderId
        // must be set before initViews, because the QR code URL is built from it.
        setContentView(R.layout.activity_my_gene_order_detail);
        ButterKnife.bind(activity);
        orderId = getIntent().getIntExtra("order_id", 0);

        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
    }

    @Override
    public void onClick(View v) {
        // Handles the back arrow and the four action buttons registered in bindview; the
        // cancel-refund button is handled separately.
        switch (v.getId()) {
            case R.id.backIV :
                finish();
                break;
            case R.id.cancel_order_btn :
                // Cancelling needs confirmation: only the positive button sends the request, and
                // the negative button adds no action.
                MyAlertDialog myAlertDialog = new MyAlertDialog(activity)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确定取消订单吗？");
                myAlertDialog
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                myAlertDialog
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder();
                            }
                        });
                myAlertDialog.show();
                break;
            case R.id.pay_btn :
                startPayment();
                break;
            case R.id.refund_btn :
                // Passes the order id and amount to the refund screen; its outcome reaches this
                // screen through the onResume reload.
                RefundOrederActivity.laungh(activity, geneOrderDetailInfo.getOrder_id(), geneOrderDetailInfo.getOrder_amount());
                break;
            case R.id.evaluate_btn :
                showEvaluateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 开始支付
     */
    private void startPayment() {
        // Asks the server to prepare a payment for the order, then opens a payment screen chosen
        // by payment_type: 1 opens PayDemoActivity with the amount as a double, 2 opens
        // WXPayActivity, and any other value opens nothing.
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_ORDER_PAY;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", geneOrderDetailInfo.getOrder_id());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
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
                // UrlUtil.getObjectData pulls a JSON string from the response, which fastjson
                // parses; a nonzero errCode shows the server's msg instead of continuing.
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // The payment details come from the "data" field as an OrderNoInfo, which is
                    // handed to the chosen payment screen.
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    if (geneOrderDetailInfo.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(geneOrderDetailInfo.getOrder_amount()), orderNoInfo);
                    } else if (geneOrderDetailInfo.getPayment_type() == 2) {
                        WXPayActivity.laungh(activity, orderNoInfo);
                    } else if (geneOrderDetailInfo.getPayment_type() == 3) {
                    }

                }
            }
        });
    }

    /**
     * 提交评价
     * @param star
     * @param content
     * @param dialog
     */
    private void submitEvaluation(float star, String content, final Dialog dialog) {
        // A rating of 0 is rejected before any request, and the dialog stays open so the user can
        // pick stars.
        if (star == 0f) {
            Toast.makeText(activity, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blank content falls back to the default praise text. For example, "   " from the dialog
        // is trimmed by the caller to "", so the server gets "好评!".
        content = TextUtils.isEmpty(content) ? "好评!" : content;
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_ORDER_COMMENT;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", geneOrderDetailInfo.getOrder_id());
        params.put("star", star);
        params.put("content", content);
        final String requestUrl = url + "?" + params;
        // Each callback path cancels this loading dialog before doing anything else.
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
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
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // On a server error the rating dialog also closes, so the user has to open it
                // again to retry.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    // The reload refreshes is_commented, which hides the evaluate button.
                    loadOrderDetail();
                    dialog.cancel();
                }
            }
        });
    }

    private void showEvaluateDialog() {
        // Builds a custom-styled rating dialog whose controls are found through the dialog's
        // window and wired to close it or submit.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_point_exchange_layout);//设置 dialog和样式UI
        dialog.show();//显示 dialog

        Window window = dialog.getWindow();
        Button nextBtn = (Button) window.findViewById(R.id.next_btn);
        final EditText contentEt = (EditText) window.findViewById(R.id.content_et);
        final RatingBar ratingBar = (RatingBar) window.findViewById(R.id.ratingBar);
        View backImg = window.findViewById(R.id.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the RatingBar's float rating, the trimmed text and the dialog itself, so
                // submitEvaluation can close the dialog once the server answers.
                submitEvaluation(ratingBar.getRating(), contentEt.getText().toString().trim(), dialog);
            }
        });
    }

    /**
     * 取消退款
     */
    private void cancelRefund() {
        // Withdraws a pending refund request; on success the reload sets the refund status and the
        // buttons again.
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_REFUND_CANCEL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", geneOrderDetailInfo.getOrder_id());
        final String requestUrl = url + "?" + params;
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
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
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();

                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Unlike the refund and rating requests, this one shows no loading dialog. On success it
        // reloads, so the cancel and pay buttons follow the new status.
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_ORDER_CANCEL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", geneOrderDetailInfo.getOrder_id());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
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
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        orderNoTv.setText(geneOrderDetailInfo.getOrder_no());
        createdAtTv.setText(geneOrderDetailInfo.getCreated_at());
        payTimeTv.setText(geneOrderDetailInfo.getPayed_at());
        // Both amount rows show the order amount with a yuan suffix; no separate paid amount is
        // read.
        amountTv.setText(geneOrderDetailInfo.getOrder_amount() + "元");
        payAmountTv.setText(geneOrderDetailInfo.getOrder_amount() + "元");
        payTypeTv.setText(StatusLabels.getPayTypeStr(geneOrderDetailInfo.getPayment_type()));
        payStatusTv.setText(StatusLabels.getStatusStr(geneOrderDetailInfo.getStatus()));

        // Hiding these first stops buttons from an earlier load from staying visible after the
        // status changes.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        // Status 1 shows cancel and pay, status 2 hands off to refund_status, and any other status
        // leaves all three buttons hidden. For example, status 2 with refund_status 1 shows only
        // the cancel-refund button, and the status text reads 退款中.
        switch (geneOrderDetailInfo.getStatus()) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundBtn.setVisibility(View.VISIBLE);
                cancel_refund_btn.setVisibility(View.GONE);
                // The refund button stays clickable in every refund_status branch.
                refundBtn.setClickable(true);
                switch (geneOrderDetailInfo.getRefund_status()) {
                    case 1: // 退款中
                        cancel_refund_btn.setVisibility(View.VISIBLE);
                        refundBtn.setVisibility(View.GONE);
                        payStatusTv.setText("退款中");
                        break;
                    // Refund status 2 hides the refund button without showing cancel-refund, and
                    // the status text stays as StatusLabels gives it.
                    case 2:
                        refundBtn.setVisibility(View.GONE);
                        break;
                    case 3: // 已拒绝
                        // After a refusal the refund button stays visible under a new label, and
                        // tapping it still opens the refund screen.
                        refundBtn.setText("已拒绝");
                        payStatusTv.setText("申请退款已拒绝");
                        cancel_refund_btn.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // The evaluate button appears only when the status is 3 and the order has not been
        // commented on.
        if (geneOrderDetailInfo.getStatus() == 3 && geneOrderDetailInfo.getIs_commented() == 0) //(买家是否已经评论 0未评论)
            evaluateBtn.setVisibility(View.VISIBLE);
        else
            evaluateBtn.setVisibility(View.GONE);
        remarkTv.setText(geneOrderDetailInfo.getNote());
        geneNameTv.setText(geneOrderDetailInfo.getName());
        hospitalTv.setText(geneOrderDetailInfo.getHospital());
        agentAddressTv.setText(geneOrderDetailInfo.getAgent());
        phoneTv.setText(geneOrderDetailInfo.getMobile());
    }

    private void loadOrderDetail() {
        // Sends a GET request built from the orderId field rather than the stored detail, so it
        // works before any detail has loaded.
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_ORDER_DETAIL;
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
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Replaces the stored detail as a whole, so every action handler reads the
                    // newest order data.
                    geneOrderDetailInfo = JSON.parseObject(jsonObject.getString("data"), GeneOrderDetailInfo.class);
                    putData();
                }
            }
        });
    }


    private void initViews() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("订单详情");
        orderNoTv = (TextView)findViewById(R.id.orderno_tv);
        createdAtTv = (TextView)findViewById(R.id.created_at_tv);
        payTimeTv = (TextView)findViewById(R.id.pay_time_tv);
        payStatusTv = (TextView)findViewById(R.id.pay_status_tv);
        payTypeTv = (TextView)findViewById(R.id.pay_type_tv);
        amountTv = (TextView)findViewById(R.id.amount_tv);
        payAmountTv = (TextView)findViewById(R.id.pay_amount_tv);
        remarkTv = (TextView)findViewById(R.id.remark_tv);
        geneNameTv = (TextView)findViewById(R.id.gene_name_tv);
        hospitalTv = (TextView)findViewById(R.id.hospital_tv);
        agentAddressTv = (TextView)findViewById(R.id.agent_address_tv);
        phoneTv = (TextView)findViewById(R.id.phone_tv);

        cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
        payBtn = (Button) findViewById(R.id.pay_btn);
        refundBtn = (Button)findViewById(R.id.refund_btn);
        evaluateBtn = (Button)findViewById(R.id.evaluate_btn);

        // The QR code URL depends only on orderId, so it is built once here and not on each
        // reload.
        String url = ApiUrls.ORDER_QR_CODE + "?order_id=" + orderId;
        Glide.with(activity).load(url).into(two_code_iv);

    }

    private void bindview() {
        // cancel_refund_btn is not registered here, because the binding class already routes its
        // clicks to doCancelRefund.
        findViewById(R.id.backIV).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
    }

}
