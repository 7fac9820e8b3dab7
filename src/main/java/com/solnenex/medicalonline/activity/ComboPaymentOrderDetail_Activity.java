/*
 * Shows one combo-payment order. initView reads the order id from the launching intent, and
 * loadContent fetches the order with the logged-in member's id and token. The success callback
 * parses the JSON into a bean, stores its data in orderDetail and fills the views. The pay, refund
 * and cancel buttons are shown or hidden according to the order's status and refund status, and
 * their click handling reads orderDetail, so it relies on a load having completed. Cancelling
 * posts to the server after a confirm dialog and, on success, reloads the order so the screen and
 * buttons reflect the new state.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.ComboPaymentOrderDetail_Bean;
import com.solnenex.medicalonline.my.RefundOrederActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class ComboPaymentOrderDetail_Activity extends ErshuBaseActivity {
    @BindView(R.id.tv_projectName)
    TextView tvProjectName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.ll_patient)
    LinearLayout llPatient;
    @BindView(R.id.ll_patients)
    LinearLayout llPatients;

    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Order id taken from the "order_id" intent extra; it is reused for the reload after a
     * successful cancel.
     */
    String orderId;
    /**
     * Data part of the last parsed response; null until the first load succeeds, and replaced on
     * each later reload.
     */
    ComboPaymentOrderDetail_Bean.DataBean orderDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_payment_order_detail_;
    }

    @Override
    protected void loadContent() {
        // The member id is turned into a string by concatenation; orderId here is the value
        // initView read from the intent.
        loadOrderDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to the views found in this
        // activity's window.
        ButterKnife.bind(this);

    }

    /**
     * Shows a loading dialog, then requests the order detail, and each of the three callback
     * outcomes dismisses the dialog before acting on the result.
     */
    private void loadOrderDetail(Context context, String member_id, String token, String orderId) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.comboPaymentOrderDetail(context, member_id, token, orderId,
                new DataCallback() {
                    @Override
                    public void dataSucceed(String message) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        Gson gson = new Gson();
                        ComboPaymentOrderDetail_Bean orderDetail_bean = gson.fromJson(message, ComboPaymentOrderDetail_Bean.class);
                        // A response that parses to nothing or has no data part leaves orderDetail
                        // and the views unchanged, with no message shown.
                        if (orderDetail_bean == null || orderDetail_bean.getData() == null) {
                            return;
                        }
                        orderDetail = orderDetail_bean.getData();

                        showOrderDetail(orderDetail);

                    }

                    @Override
                    public void dataSucceedFlag0(String message) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // Shows the message text received by this callback as a bottom toast.
                        ToastUtil.showBottomToast(message);
                    }

                    @Override
                    public void dataError(String error) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ToastUtil.showBottomToast(error);
                    }
                });
    }

    /**
     * Nested combo fields fall back to "--" and the hospital to an empty string when a level is
     * missing, so a partial response still renders.
     */
    private void showOrderDetail(ComboPaymentOrderDetail_Bean.DataBean data) {
        tvProjectName.setText(data.getOrder_combo_payment() != null && data.getOrder_combo_payment().getOrder_combo() != null ?
                data.getOrder_combo_payment().getOrder_combo().getCombo_name() : "--");
        tvHospital.setText(data.getHospital() != null ? data.getHospital().getHospital() : "");
        tvPatient.setText(data.getOrder_combo_payment() != null && data.getOrder_combo_payment().getOrder_combo() != null ?
                data.getOrder_combo_payment().getOrder_combo().getName() : "--");
        tvPayType.setText(data.getOrder_type_name());
        // All three buttons are hidden first so that a reload, such as the one after a cancel,
        // starts from a clean state; the checks below re-show only those that apply.
        btnPay.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnRefund.setVisibility(View.GONE);
        // The refund button shows only for status 2 or 10 combined with refund status 0 or 3; for
        // example, status 10 with refund status 1 keeps it hidden.
        if (data.getStatus() == 2 || data.getStatus() == 10) {
            if ((data.getRefund_status() == 0 || data.getRefund_status() == 3)){
                btnRefund.setVisibility(View.VISIBLE);
            }
        }

        // Status 1 replaces the pay type text with "--" and shows pay and cancel; it never
        // overlaps the refund case above because the status values differ.
        if (data.getStatus() == 1) {
            tvPayType.setText("--");
            btnPay.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }

        // The amount gets the yuan suffix appended; for example, an amount of "99.00" shows as
        // "99.00元".
        tvAmount.setText(data.getOrder_amount() + "元");
        tvOrderNo.setText(data.getOrder_no());
        tvCreateTime.setText(data.getOrder_combo_payment() != null && data.getOrder_combo_payment().getOrder_combo()!=null ?
                data.getOrder_combo_payment().getOrder_combo().getCreated_at() : "--");
        // Pay time is shown only when both the combo payment part and payed_at are present;
        // otherwise "--" is shown.
        tvPayTime.setText(data.getOrder_combo_payment() != null && data.getPayed_at() != null ? data.getPayed_at() : "--");
        // A refund name, when present, takes precedence over the order's status name.
        tvStatus.setText(data.getRefund_name() != null ? data.getRefund_name() : data.getStatus_name());
        tvRemark.setText(data.getNote() != null ? data.getNote() : "");
        // The title reuses the order type name even when status 1 has set the pay type text to
        // "--".
        actionBarText.setText(data.getOrder_type_name());
    }


    /**
     * Handles all three action buttons, and does nothing unless the loaded order has a combo
     * payment part, because every action uses that part's order id.
     */
    @OnClick({R.id.btn_pay, R.id.btn_refund,R.id.btn_cancel})
    public void onViewClicked(View view) {
        if (orderDetail.getOrder_combo_payment() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_pay:
                // The track type name is passed on as the "order_combo_payment" extra, and is
                // empty when absent.
                String track_type_name = orderDetail.getOrder_combo_payment() != null && orderDetail.getOrder_combo_payment().getTrack_type_name() != null ?
                        orderDetail.getOrder_combo_payment().getTrack_type_name() : "";
                // The payment screen receives the combo payment's order id as a string, plus the
                // order amount as "price".
                startActivity(new Intent(context, OrderComboPay_Activity.class).putExtra("order_id", orderDetail.getOrder_combo_payment().getOrder_id() + "")
                        .putExtra("price", orderDetail.getOrder_amount()).putExtra("order_combo_payment", track_type_name));
                break;

            case R.id.btn_refund:
                // The amount is converted with Double.valueOf before being handed to the refund
                // screen together with the combo payment's order id.
                RefundOrederActivity.laungh(context, orderDetail.getOrder_combo_payment().getOrder_id(),
                        Double.valueOf(orderDetail.getOrder_amount()));
                break;
            case R.id.btn_cancel:
                MyAlertDialog myAlertDialog = new MyAlertDialog(context).builder().setTitle("提示").setMsg("确定取消订单吗？");
                // The negative button's listener takes no action of its own.
                myAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is sent only after the user confirms in the dialog.
                        cancelOrder();
                    }
                });
                myAlertDialog.show();
                break;
        }
    }

    /**
     * Posts the member id, the token and the combo payment's order id; the reload that follows
     * success uses the intent's orderId instead.
     */
    private void cancelOrder() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.CANCEL_COMBO_PAYMENT_ORDER_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("order_id", orderDetail.getOrder_combo_payment().getOrder_id());
        String result = url + "?" + params;

        ManGoHttpClient.post(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Both failure overloads show the same toast, so either form of failed response is
                // reported to the user.
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The payload from UrlUtil.getObjectData is parsed with fastjson to read errCode
                // and msg.
                String object = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // Any non-zero errCode shows the server's msg and stops; fastjson's getIntValue
                // reads a missing errCode as 0, which counts as success.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(context, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // Refetching the order makes showOrderDetail re-evaluate the texts and which
                    // buttons to show.
                    loadOrderDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);

                }
            }
        });
    }

}
