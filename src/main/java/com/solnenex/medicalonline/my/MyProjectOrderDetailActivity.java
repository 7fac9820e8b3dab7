/*
 * Shows one project order fetched from the server and lets the user cancel it, pay, request or
 * withdraw a refund, rate it, open customer service and link a visiting patient. onCreate reads
 * the intent extras and the logged-in user, then looks up and wires the views; onResume calls
 * loadOrderDetail, which picks an endpoint and a customer-service type from orderIndex, stores the
 * parsed result in orderDetail and calls putData to fill the text and choose which buttons show.
 * cancelRefund, cancelOrder, submitEvaluation and bindVisit call loadOrderDetail again on success,
 * so the screen always redraws from server state. Every action reads the order id from
 * orderDetail, so a detail load must succeed first.
 */
package com.solnenex.medicalonline.my;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.ProjectOrderDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 项目订单详情
 */
public class MyProjectOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are looked up by id in initViews, while the three annotated fields below are injected
     * by ButterKnife.bind in onCreate; both must be set before putData runs.
     */
    private TextView orderNoTv, createdAtTv, payTimeTv, payStatusTv, payTypeTv, amountTv, payAmountTv, remarkTv, hospitalTv;
    private Button cancelRefundBtn, cancelOrderBtn, payBtn, refundBtn, evaluateBtn;
    /**
     * Null until the first successful detail load and replaced on every reload; putData, the
     * action requests and the button handlers all read from it.
     */
    private ProjectOrderDetailInfo orderDetail;
    /**
     * Order id from the intent, used for the detail request, the QR code image and patient
     * binding; the action requests instead send the order id nested in orderDetail's order goods.
     */
    private int orderId;
    /**
     * Read once in onCreate; its id and token go into every request this screen sends, so it must
     * be set before onResume starts the first load.
     */
    private UserInfo user;
    /**
     * Filled by loadPatientList and indexed by the position choosePatient gets back from the
     * selection dialog.
     */
    private List<PatientInfo> patients = new ArrayList<>();

    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.tv_projectName)
    TextView tvProjectName;
    @BindView(R.id.tv_couponPrice)
    TextView tvCouponPrice;
    // 传给在线客服的类型
    private int orderType = 1;
    private int orderIndex; // 决定订单详情接口及客服类型

    /**
     * Without an index extra, onCreate falls back to 1, so this opens the same detail endpoint as
     * passing index 1. FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an
     * activity.
     */
    public static void laungh(Context specifiedContext, int orderId) {
        Intent intent = new Intent(specifiedContext, MyProjectOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        specifiedContext.startActivity(intent);
    }

    /**
     * index is read by loadOrderDetail: 1, 2, 3, 4 and 15 each choose a detail endpoint, and any
     * other value leaves the URL empty.
     */
    public static void laungh(Context specifiedContext, int orderId, int index) {
        Intent intent = new Intent(specifiedContext, MyProjectOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        specifiedContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project_order_detail);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is absent.
        orderId = getIntent().getIntExtra("order_id", 0);
        // The default 1 matches what the one-argument laungh produces.
        orderIndex = getIntent().getIntExtra("index", 1);
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
    }

    /**
     * Loading here rather than in onCreate means coming back from the refund or payment screens
     * fetches the order again, so a status changed there is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }


    private void initViews() {
        TextView actionbarTextTV = (TextView) findViewById(R.id.action_bar_text);
        actionbarTextTV.setText("订单详情");

        orderNoTv = (TextView) findViewById(R.id.orderno_tv);
        createdAtTv = (TextView) findViewById(R.id.created_at_tv);
        payTimeTv = (TextView) findViewById(R.id.pay_time_tv);
        payStatusTv = (TextView) findViewById(R.id.pay_status_tv);
        payTypeTv = (TextView) findViewById(R.id.pay_type_tv);
        amountTv = (TextView) findViewById(R.id.amount_tv);
        payAmountTv = (TextView) findViewById(R.id.pay_amount_tv);
        remarkTv = (TextView) findViewById(R.id.remark_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        cancelRefundBtn = (Button) findViewById(R.id.cancel_refund_btn);
        cancelOrderBtn = (Button) findViewById(R.id.cancel_order_btn);
        payBtn = (Button) findViewById(R.id.pay_btn);
        refundBtn = (Button) findViewById(R.id.refund_btn);
        evaluateBtn = (Button) findViewById(R.id.evaluate_btn);
        ImageView iv_two_code = findViewById(R.id.two_code_iv);
        // The QR code image is fetched from its own URL keyed only by orderId, so it loads in
        // parallel with the detail request and does not wait for orderDetail.
        Glide.with(activity).load(ApiUrls.ORDER_QR_CODE_URL + "?order_id=" + orderId).into(iv_two_code);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
        cancelRefundBtn.setOnClickListener(this);
    }

    /**
     * Must only run after loadOrderDetail has set orderDetail; it dereferences the order goods and
     * hospital objects without checks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        // The colour is reset on every call because an earlier call may have switched it to the
        // purple prompt colour.
        tvPatient.setTextColor(Color.parseColor("#666666"));
        // A patient_id above 0 means a patient is already bound and its name is shown; otherwise
        // the member visit name is used, and with neither the purple prompt asks the user to link
        // one.
        if (orderDetail.getOrder_goods().getPatient_id() > 0) {
            ProjectOrderDetailInfo.OrderGoodsBean.PatientBean patientBean = orderDetail.getOrder_goods().getPatient();
            if (patientBean != null) {
                tvPatient.setText(patientBean.getName());
            }
        } else {
            ProjectOrderDetailInfo.OrderGoodsBean.MemberVisitBean member_visit = orderDetail.getOrder_goods().getMember_visit();
            if (member_visit == null) {
                tvPatient.setText("请关联本医院就诊>>");
                tvPatient.setTextColor(Color.parseColor("#b25efc"));
            } else {
                tvPatient.setText(member_visit.getName());
            }
        }
        // The click handler is attached only when the prompt text is showing, so tapping a real
        // patient name does nothing; the hospital id is turned into a string for the patient list
        // request.
        if (tvPatient.getText().toString().equals("请关联本医院就诊>>")) {
            tvPatient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取就诊人
                    loadPatientList(orderDetail.getHospital_id() + "");
                }
            });
        }
        tvProjectName.setText(orderDetail.getOrder_goods().getGoods());
        orderNoTv.setText(orderDetail.getOrder_no());
        createdAtTv.setText(orderDetail.getCreated_at());
        payTimeTv.setText(orderDetail.getPayed_at());
        amountTv.setText(orderDetail.getTotal_amount() + "元");
        payAmountTv.setText(orderDetail.getOrder_amount() + "元");
        tvCouponPrice.setText(orderDetail.getCoupon_price() + "元");
        payTypeTv.setText(orderDetail.getPayment_name());
        payStatusTv.setText(orderDetail.getStatus_name());

        // These three are hidden first so each redraw starts from a known state and the switch
        // below only reveals what the current status allows; cancelRefundBtn and evaluateBtn are
        // set on their own paths.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        // Status 1 shows cancel and pay, status 2 enters the refund branch, and any other status
        // leaves all three hidden. For example, status 2 with refund_status 1 shows only the
        // cancel-refund button and overrides the status text with 退款中.
        switch (orderDetail.getStatus()) {
            case 1:
                cancelOrderBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                break;
            // The refund button starts visible and clickable here, and the inner switch then
            // narrows it by refund status.
            case 2:
                refundBtn.setVisibility(View.VISIBLE);
                cancelRefundBtn.setVisibility(View.GONE);
                refundBtn.setClickable(true);
                // refund_status 2 hides the refund button; 3 keeps it visible but relabels it 已拒绝
                // and rewrites the status text; any other value leaves the plain refund button
                // showing.
                switch (orderDetail.getRefund_status()) {
                    case 1:
                        cancelRefundBtn.setVisibility(View.VISIBLE);
                        refundBtn.setVisibility(View.GONE);
                        payStatusTv.setText("退款中");
                        break;
                    case 2:
                        refundBtn.setVisibility(View.GONE);
                        break;
                    case 3:
                        refundBtn.setText("已拒绝");
                        payStatusTv.setText("申请退款已拒绝");
                        cancelRefundBtn.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // Rating is offered only for status 3 orders that have not been commented on; every other
        // case hides the button.
        if (orderDetail.getStatus() == 3 && orderDetail.getIs_commented() == 0) { //未评价
            evaluateBtn.setVisibility(View.VISIBLE);
        } else {
            evaluateBtn.setVisibility(View.GONE);
        }
        remarkTv.setText(orderDetail.getNote());

        hospitalTv.setText(orderDetail.getHospital().getHospital());
    }

    @Override
    public void onClick(View v) {
        // Shared by the two confirm branches; each builds a fresh dialog, and the negative buttons
        // only close it.
        MyAlertDialog alertDialog;
        switch (v.getId()) {
            case R.id.backIV:
                finish();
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
                        // The cancel request is sent only after the user confirms.
                        cancelOrder();
                    }
                });
                alertDialog.show();
                break;
            case R.id.pay_btn:
                payOrder();
                break;
            case R.id.refund_btn:
                // order_amount is a string and is converted with Double.valueOf before being
                // passed along with the order goods' order id.
                RefundOrederActivity.laungh(activity, orderDetail.getOrder_goods().getOrder_id(), Double.valueOf(orderDetail.getOrder_amount()));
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
            case R.id.evaluate_btn:
                showEvaluateDialog();
                break;
            case R.id.do_online_service_btn:
                // Guards against a tap before the first detail load; orderType passed below was
                // set by that same load from orderIndex.
                if (orderDetail == null) {
                    break;
                }
                CustomerServiceUtils.getInstance(activity).startChatActivity(orderDetail.getHospital_id() + "", orderType + "", "1");
                break;
        }
    }

    /**
     * Asks the server to prepare payment for the order, parses the returned data as OrderNoInfo
     * and hands it to a payment screen chosen by payment_type: 1 opens PayDemoActivity with the
     * amount, 2 opens WXPayActivity, and any other type does nothing after a successful response.
     */
    private void payOrder() {
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.ORDER_PAY_URL;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("order_id", orderDetail.getOrder_goods().getOrder_id());
        final String requestUrl = url + "?" + requestParams;
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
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
                UrlUtil.getObjectData(response);
                // With fastjson, getIntValue yields 0 when errCode is missing, so a response
                // without errCode takes the success branch; a nonzero code shows the server's msg
                // instead.
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jo.getString("data"), OrderNoInfo.class);
                    if (orderDetail.getPayment_type() == 1) {
                        PayDemoActivity.laungh(activity, Double.valueOf(orderDetail.getOrder_amount()), orderNoInfo);
                    } else if (orderDetail.getPayment_type() == 2) { //wxpay
                        WXPayActivity.laungh(activity, orderNoInfo);
                    }
                }
            }
        });
    }

    /**
     * Withdraws a pending refund request. A loading dialog covers the request and is cancelled on
     * both failure paths and on success.
     */
    private void cancelRefund() {
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.CANCEL_REFUND_URL;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("order_id", orderDetail.getOrder_goods().getOrder_id());
        final String requestUrl = url + "?" + requestParams;
        final Dialog progressDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    // Reloading redraws the buttons, so the cancel-refund button gives way to
                    // whatever the new refund status allows.
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Cancels an unpaid order; unlike cancelRefund it shows no loading dialog while the request
     * runs.
     */
    private void cancelOrder() {
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.CANCEL_ORDER_URL;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("order_id", orderDetail.getOrder_goods().getOrder_id());
        final String requestUrl = url + "?" + requestParams;
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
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
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // The reload moves the order off status 1, so putData hides the cancel and pay
                    // buttons.
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Opens the rating dialog. The back image only closes it, and submit passes the star rating
     * and the trimmed text together with the dialog, so submitEvaluation can close it after the
     * server replies or leave it open when validation fails.
     */
    private void showEvaluateDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_point_exchange_layout);
        dialog.show();
        Window window = dialog.getWindow();
        Button submitBtn = (Button) window.findViewById(R.id.next_btn);
        EditText contentEt = (EditText) window.findViewById(R.id.content_et);
        RatingBar ratingBar = window.findViewById(R.id.ratingBar);
        window.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEvaluation(ratingBar.getRating(), contentEt.getText().toString().trim(), dialog);
            }
        });

    }

    /**
     * Maps orderIndex to a detail endpoint and to the orderType later sent to customer service.
     * For example, index 4 selects ORDER_DETAIL_URL_INDEX_4 and sets orderType to 12, and index 2
     * gives type 7. An unmatched index leaves the URL empty and orderType at its previous value.
     */
    private void loadOrderDetail() {
        RequestParams requestParams = new RequestParams();
        String url = "";
        if (orderIndex == 1) {
            url = ApiUrls.ORDER_DETAIL_URL_INDEX_1;
            orderType = 1;
        } else if (orderIndex == 4) {
            url = ApiUrls.ORDER_DETAIL_URL_INDEX_4;
            orderType = 12;
        } else if (orderIndex == 15) {
            url = ApiUrls.ORDER_DETAIL_URL_INDEX_15;
            orderType = 15;
        } else if (orderIndex == 2) {
            url = ApiUrls.ORDER_DETAIL_URL_INDEX_2;
            orderType = 7;
        } else if (orderIndex == 3) {
            url = ApiUrls.ORDER_DETAIL_URL_INDEX_3;
            orderType = 9;
        }

        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        // Uses the intent's orderId rather than orderDetail, because on the first load orderDetail
        // is still null.
        requestParams.put("order_id", orderId);
        final String requestUrl = url + "?" + requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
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
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    // Replaces the stored detail before putData, so the button handlers and later
                    // requests use the newest server data.
                    orderDetail = JSON.parseObject(jo.getString("data"), ProjectOrderDetailInfo.class);
                    putData();
                }
            }
        });
    }


    /**
     * A rating of 0 means no star was chosen: the toast asks for a score and nothing is sent.
     * Empty or blank text is replaced by the default 好评!, and the star value is sent as the
     * RatingBar's float.
     */
    private void submitEvaluation(float ratingBarNum, String content, Dialog dialog) {
        if (ratingBarNum == 0) {
            Toast.makeText(activity, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) content = "好评!";
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.COMMENT_ORDER_URL;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("order_id", orderDetail.getOrder_goods().getOrder_id());
        requestParams.put("star", ratingBarNum);
        requestParams.put("content", content);
        final String requestUrl = url + "?" + requestParams;
        final Dialog progressDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                // The rating dialog is closed on a server error as well as on success, so a retry
                // needs the user to open it again.
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                } else if (jo.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    // The reload picks up is_commented, so putData hides the evaluate button once
                    // the comment is recorded.
                    loadOrderDetail();
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Expects patients to be non-empty; loadPatientList only calls it in that case. The confirmed
     * position indexes into patients, and that patient's id is bound to orderId with can_chat
     * passed as null.
     */
    private void choosePatient() {
        VisitSelectDialog visitDialog = new VisitSelectDialog(activity, patients);
        visitDialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
            @Override
            public void cancel() {
                visitDialog.hideDialog();
            }

            @Override
            public void confirm(int selectPatientIndex) {
                visitDialog.hideDialog();
                PatientInfo patientInfo = patients.get(selectPatientIndex);
                bindVisit(activity, user.getId() + "", user.getToken(), orderId + "", patientInfo.getId() + "", null);
            }
        });

    }

    /**
     * Fetches the patients the user can link at the given hospital, sending the saved coordinates
     * from SpUtils and type 1. An empty or missing list shows a toast telling the user to get a
     * visit card at the hospital first; otherwise the selection dialog opens.
     */
    private void loadPatientList(String hospital_id) {
        String longitudeStr = SpUtils.getString(activity, "longitude");
        String latitudeStr = SpUtils.getString(activity, "latitude");
        final Dialog progressDialog = LoadingDialog.showDialog(activity);
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.VISIT_LIST_URL;
        final String requestUrl;
        requestParams.put("member_id", user.getId());
        requestParams.put("hospital_id", hospital_id);
        requestParams.put("token", user.getToken());
        requestParams.put("type", "1");
        requestParams.put("lat", latitudeStr);
        requestParams.put("lng", longitudeStr);
        requestUrl = url + "?" + requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
                // The loading dialog is closed on each outcome, after the toast on the failure
                // paths.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getIntValue("errCode") == 0) {
                    // The field is replaced with the parsed list, which can be null when data is
                    // absent; that case is checked on the next line.
                    patients = JSON.parseArray(jo.getString("data"), PatientInfo.class);
                    if (patients == null || patients.size() == 0) {
                        ToastUtil.showBottomToast("请到医院办理就诊卡后再到订单详情中关联!");
                    } else {
                        choosePatient();
                    }
                }
            }
        });
    }

    /**
     * Links a visiting patient to the order through MedicalApiRequests. Only dataSucceed reloads
     * the detail, so putData shows the bound name; dataSucceedFlag0 and dataError just dismiss the
     * loading dialog and show nothing.
     */
    private void bindVisit(Context context, String mid, String token, String oid, String visitId, String can_chat) {
        final Dialog progressDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.bindOrderVisit(context, mid, token, oid, visitId, can_chat, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                loadOrderDetail();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void dataError(String errorMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }


        });
    }
}
