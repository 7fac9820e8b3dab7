/*
 * Shows one package (combo) order and lets the user act on it: pay, cancel, request or withdraw a
 * refund, rate it, link patient cards, open the plan screen or start a support chat. Each time the
 * screen resumes, loadOrderDetail fetches the order from an endpoint chosen by the entry tab.
 * putData then fills the views and chooses which action buttons to show from the order and refund
 * status codes. Every action that changes the order (cancel, cancel refund, comment, card binding)
 * calls loadOrderDetail again when it succeeds, so the screen always redraws from fresh server
 * data. The shared state is orderDetail, patients, planJson and serviceType, which the async
 * callbacks set and the click handlers read.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.OrderComboPay_Activity;
import com.solnenex.medicalonline.activity.SuitPlanDetail_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.SuitOrderDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.dialog.PatientCardMultiSelectDialog;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MySuitOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_patient)
    LinearLayout llPatient;
    @BindView(R.id.ll_patients)
    LinearLayout llPatients;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.tv_projectName)
    TextView tvProjectName;
    @BindView(R.id.tv_couponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tv_suitPlan)
    TextView tvSuitPlan;
    @BindView(R.id.smartTable)
    SmartTable smartTable;
    /**
     * Plain views are found by id in initViews rather than bound by ButterKnife, so they are null
     * until initViews runs.
     */
    private TextView orderNoTv;
    private TextView createdAtTv;
    private TextView payTimeTv;
    private TextView payStatusTv;
    private TextView payTypeTv;
    private TextView amountTv;
    private TextView payAmountTv;
    private TextView remarkTv;
    private TextView hospitalTv;
    private Button payBtn;
    private Button refundBtn;
    private Button evaluateBtn;
    private Button cancelOrderBtn;
    private Button cancelRefundBtn;
    /**
     * Order id from the launching intent; 0 when the extra is missing. It is sent to the detail,
     * QR-code and binding requests.
     */
    private int orderId;
    /**
     * Last successfully parsed detail; null until the first fetch succeeds or if the server's data
     * field does not parse.
     */
    private SuitOrderDetailInfo orderDetail;
    /**
     * Full raw response of the last detail fetch, not only its data part. The plan screen receives
     * it as it is.
     */
    private String planJson;

    /**
     * Starts the screen without an "index" extra, so tabIndex falls back to 1 and the first detail
     * endpoint and service type 1 are used. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it.
     */
    public static void laungh(Context context, int orderId) {
        Intent intent = new Intent(context, MySuitOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private UserInfo user;
    /**
     * Selects which detail endpoint and which service type are used; see loadOrderDetail for the
     * mapping.
     */
    private int tabIndex;//页面入口

    /**
     * Same as the two-argument launcher, but passes the entry tab so that loadOrderDetail picks
     * the matching endpoint, for example index 3 leads to the third detail URL and service type 9.
     */
    public static void laungh(Context context, int orderId, int index) {
        Intent intent = new Intent(context, MySuitOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suit_order_detail);
        // Binding must run before anything touches the @BindView fields, which putData uses.
        ButterKnife.bind(this);
        orderId = getIntent().getIntExtra("order_id", 0);
        // A missing "index" extra defaults to 1, the same tab the two-argument launcher implies.
        tabIndex = getIntent().getIntExtra("index", 1);
        // The logged-in user supplies member_id and token to every request on this screen.
        user = MyApplication.getInstance().readLoginUser();
        // initViews must come before bindview, because bindview attaches listeners to the buttons
        // that initViews assigns.
        initViews();
        bindview();
    }

    /**
     * Routes the fixed views to the onClick switch in this class. Clicks on the patient text are
     * wired separately in putData because they depend on the loaded order.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        evaluateBtn.setOnClickListener(this);
        cancelRefundBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only in onCreate, so returning from the pay, refund or plan
        // screens shows the server's updated status.
        loadOrderDetail();
    }

    private void initViews() {

        TextView tv_actionbar_title = (TextView) findViewById(R.id.action_bar_text);
        tv_actionbar_title.setText("订单详情");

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

        ImageView barcodeView = findViewById(R.id.two_code_iv);
        // The QR image is requested directly from the server, with the order id as a query
        // parameter, so it does not wait for the detail fetch.
        Glide.with(activity).load(ApiUrls.ORDER_QR_CODE_URL + "?order_id=" + orderId).into(barcodeView);
    }

    /**
     * Patient cards from the last fetchPatients call. Both selection dialogs and selectPatient
     * index into this list.
     */
    private List<PatientInfo> patients = new ArrayList<>();
    /**
     * Service type sent to the support chat. It is set only by loadOrderDetail, so it keeps 1 or
     * its previous value when tabIndex is not a known tab.
     */
    private int serviceType = 1;

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Maps the entry tab to an endpoint and a service type: 1→1, 2→7, 3→9, 4→12, 15→15. Any
        // other tab gives an empty URL and leaves serviceType unchanged.
        RequestParams params = new RequestParams();
        String dataUrl;
        if (tabIndex == 1) {
            dataUrl = ApiUrls.ORDER_DETAIL_URL_INDEX_1;
            serviceType = 1;
        } else if (tabIndex == 2) {
            dataUrl = ApiUrls.ORDER_DETAIL_URL_INDEX_2;
            serviceType = 7;
        } else if (tabIndex == 3) {
            dataUrl = ApiUrls.ORDER_DETAIL_URL_INDEX_3;
            serviceType = 9;
        } else if (tabIndex == 4) {
            dataUrl = ApiUrls.ORDER_DETAIL_URL_INDEX_4;
            serviceType = 12;
        } else if (tabIndex == 15) {
            dataUrl = ApiUrls.ORDER_DETAIL_URL_INDEX_15;
            serviceType = 15;
        } else {
            dataUrl = "";
        }
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderId);

        String requestUrl = dataUrl + "?" + params;
        // Both failure overloads only show a toast. Only a success with errCode 0 updates
        // orderDetail and planJson and redraws through putData.
        ManGoHttpClient.get(dataUrl, params, new JsonHttpResponseHandler() {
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
                // The handler unwraps the payload with UrlUtil and reparses it with fastjson.
                // Errors are reported through errCode/msg inside a successful HTTP response.
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                // A nonzero errCode shows the server message and keeps the previous orderDetail,
                // so the screen stays as last drawn.
                if (dataObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // This check repeats the opposite of the early return, so the block always runs
                // when execution reaches it.
                if (dataObject.getIntValue("errCode") == 0) {
                    orderDetail = JSON.parseObject(dataObject.getString("data"), SuitOrderDetailInfo.class);
                    // Stored before putData so the plan link, which putData may reveal, already
                    // has data to pass on.
                    planJson = response.toString();
                    putData();
                }
            }
        });
    }

    /**
     * Loads the user's patient cards for the order's hospital, then opens either the multi-select
     * dialog (multi-person orders) or the single-select one. The stored latitude and longitude
     * from SpUtils are sent with the request. A loading dialog covers the request and is cancelled
     * on every outcome.
     */
    private void fetchPatients(String hospitalId, boolean multi) {
        String longitude = SpUtils.getString(activity, "longitude");
        String latitude = SpUtils.getString(activity, "latitude");
        Dialog dialog = LoadingDialog.showDialog(activity);
        RequestParams params = new RequestParams();
        String dataUrl = ApiUrls.PATIENT_LIST_URL;
        params.put("member_id", user.getId());
        params.put("hospital_id", hospitalId);
        params.put("token", user.getToken());
        params.put("type", "1");
        params.put("lat", latitude);
        params.put("lng", longitude);
        String requestUrl = dataUrl + "?" + params;
        ManGoHttpClient.get(dataUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
                if (dialog != null) {
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (dialog != null) {
                    dialog.cancel();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The spinner is closed before the response is parsed, so a server error message
                // or an empty list never leaves it on screen.
                if (dialog != null) {
                    dialog.cancel();
                }
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                if (dataObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    // Replaces the previous list rather than appending to it, so repeated taps do
                    // not duplicate cards.
                    patients = JSON.parseArray(dataObject.getString("data"), PatientInfo.class);
                    // With no cards, neither dialog opens; the user is told to get a visit card at
                    // the hospital and link it from this screen later.
                    if (patients == null || patients.size() == 0) {
                        ToastUtil.showBottomToast("请到医院办理就诊卡后再到订单详情中关联!");
                        return;
                    }
                    if (multi) {
                        // This local shadows the loading dialog captured above; the listener
                        // callbacks below refer to the selection dialog.
                        PatientCardMultiSelectDialog dialog = new PatientCardMultiSelectDialog(activity, patients);
                        dialog.showDialog(new PatientCardMultiSelectDialog.MultiSelectListener() {
                            @Override
                            public void cancel() {
                                dialog.hideDialog();
                            }

                            @Override
                            public void confirm(ArrayList<Integer> index) {
                                dialog.hideDialog();
                                // The first selected value is sent as visit_id and the whole
                                // selection as a JSON array in visit_ids. For example, a selection
                                // [4, 9] sends visit_id "4" and visit_ids "[4,9]".
                                bindVisit(activity, "" + user.getId(), user.getToken(), "" + orderId, "" + String.valueOf(index.get(0)), new JSONArray(index).toString());
                            }
                        });
                    } else {
                        selectPatient();
                    }
                }
            }
        });
    }

    /**
     * Single-person binding: the chosen position is mapped back through patients to that card's
     * id, which is sent as visit_id with no visit_ids.
     */
    private void selectPatient() {
        VisitSelectDialog dialog = new VisitSelectDialog(activity, patients);
        dialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
            @Override
            public void cancel() {
                dialog.hideDialog();
            }

            @Override
            public void confirm(int index) {
                dialog.hideDialog();
                PatientInfo patientInfo = patients.get(index);
                bindVisit(activity, "" + user.getId(), user.getToken(), "" + orderId, "" + patientInfo.getId(), null);
            }
        });

    }

    /**
     * Wraps MedicalApiRequests.bindOrderVisit with a loading dialog. Only dataSucceed reloads the
     * order so the newly bound patient appears. dataError and dataSucceedFlag0 only dismiss the
     * dialog and show the returned message.
     */
    private void bindVisit(Context mContext, String member_id, String token, String order_id, String visit_id, String visit_ids) {
        Dialog dialog = LoadingDialog.showDialog(mContext);
        MedicalApiRequests.bindOrderVisit(mContext, member_id, token, order_id, visit_id, visit_ids, new DataCallback() {
            @Override
            public void dataError(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(message);
            }

            @Override
            public void dataSucceed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                loadOrderDetail();
            }

            @Override
            public void dataSucceedFlag0(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(message);
            }
        });
    }

    /**
     * Rebuilds the whole screen from orderDetail. It runs after every successful fetch, so every
     * view it touches must be set on all paths, or a value from an earlier call stays visible.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void putData() {
        // Guards against a data field that fastjson could not turn into an object.
        if (orderDetail == null) {
            ToastUtil.showBottomToast("数据不存在");
            return;
        }
        // 查看方案
        if (orderDetail.getPlans() != null && orderDetail.getPlans().size() > 0) {
            tvSuitPlan.setVisibility(View.VISIBLE);
        }
        // 多人
        if (orderDetail.getOrder_combo().getKind_type() == 2) {
            llPatients.setVisibility(View.VISIBLE);
            llPatient.setVisibility(View.GONE);
            if (orderDetail.getOrder_combo().getVisits() != null && orderDetail.getOrder_combo().getVisits().size() > 0) {
                // The rows are cleared first because putData runs again on each resume and after
                // each binding. Without this, every refresh would add another copy of each row.
                llPatients.removeAllViews();
                for (SuitOrderDetailInfo.OrderComboBean.VisitsBean visitBean : orderDetail.getOrder_combo().getVisits()) {
                    View view = View.inflate(activity, R.layout.item_suit_order_detail_patient_list, null);
                    TextView tvItemPatient = view.findViewById(R.id.tv_patient);
                    // Each row reads "name | alias  outpatient_no". A missing visit record or a
                    // null field becomes an empty string, so a visit with only a name shows "Jo |
                    // ".
                    tvItemPatient.setText((visitBean.getMember_visit() != null && visitBean.getMember_visit().getName() != null ? visitBean.getMember_visit().getName() : "") + " | " +
                            (visitBean.getMember_visit() != null && visitBean.getMember_visit().getAlias() != null ? visitBean.getMember_visit().getAlias() : "") + "  " +
                            (visitBean.getMember_visit() != null && visitBean.getMember_visit().getOutpatient_no() != null ? visitBean.getMember_visit().getOutpatient_no() : ""));
                    llPatients.addView(view);
                }
            } else {
                // A multi-person order with no visits falls back to the single line as a purple
                // link-card prompt that opens the multi-select flow.
                llPatient.setVisibility(View.VISIBLE);
                tvPatient.setText("请关联本医院就诊卡》");
                tvPatient.setTextColor(Color.parseColor("#b25efc"));
                tvPatient.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchPatients(orderDetail.getHospital_id() + "", true);
                    }
                });
            }
        } else {
            llPatients.setVisibility(View.GONE);
            llPatient.setVisibility(View.VISIBLE);
            // The grey color is reset first because an earlier call may have left the purple
            // prompt color after a card was since bound.
            tvPatient.setTextColor(Color.parseColor("#666666"));
            // 单人
            if (orderDetail.getOrder_combo().getPatient_id() > 0) {
                SuitOrderDetailInfo.OrderComboBean.PatientBean patientBean = orderDetail.getOrder_combo().getPatient();
                if (patientBean != null) {
                    tvPatient.setText(patientBean.getName());
                }
            } else {
                SuitOrderDetailInfo.OrderComboBean.MemberVisitBean visitBean = orderDetail.getOrder_combo().getMember_visit();
                if (visitBean == null) {
                    tvPatient.setText("请关联本医院就诊卡》");
                    tvPatient.setTextColor(Color.parseColor("#b25efc"));
                } else {
                    tvPatient.setText(visitBean.getName());
                }
            }
            // The click handler is attached only when the text shown is the prompt, so a real
            // patient name is not clickable into the single-select flow.
            if (tvPatient.getText().toString().equals("请关联本医院就诊卡》")) {
                tvPatient.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchPatients(orderDetail.getHospital_id() + "", false);
                    }
                });
            }
        }
        tvProjectName.setText(orderDetail.getOrder_combo().getCombo_name());
        orderNoTv.setText(orderDetail.getOrder_no());
        createdAtTv.setText(orderDetail.getCreated_at());
        payTimeTv.setText(orderDetail.getPayed_at());
        // Amounts are shown as the server sends them with a yuan suffix. No formatting or rounding
        // is done here.
        amountTv.setText(orderDetail.getOrder_combo().getSource_amount() + "元");
        tvCouponPrice.setText(orderDetail.getOrder_combo().getSpecial_amount() + "元");
        payAmountTv.setText(orderDetail.getOrder_amount() + "元");
        payTypeTv.setText(orderDetail.getPayment_name());
        payStatusTv.setText(orderDetail.getStatus_name());

        // Cancel, pay and refund are hidden before each status check, so only the buttons the
        // current status allows end up visible.
        cancelOrderBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);

        int orderStatus = orderDetail.getStatus();
        // Status 1 allows cancel and pay. Status 2 or 10 allows a refund, with refund_status
        // deciding the final state.
        if (orderStatus == 1) {
            cancelOrderBtn.setVisibility(View.VISIBLE);
            payBtn.setVisibility(View.VISIBLE);
        } else if (orderStatus == 2 || orderStatus == 10) {
            refundBtn.setVisibility(View.VISIBLE);
            cancelRefundBtn.setVisibility(View.GONE);
            // Reset because a previous render may have changed the refund button; its text,
            // however, is not reset here.
            refundBtn.setClickable(true);
            int refundStatus = orderDetail.getRefund_status();
            // Refund status 3 (rejected) keeps the button with a rejected label and a rejected
            // status line. Status 2 hides it. Status 1 (in progress) swaps it for cancel-refund
            // and shows "refunding". Any other value keeps the plain refund button.
            switch (refundStatus) {
                case 3:
                    refundBtn.setText("已拒绝");
                    payStatusTv.setText("申请退款已拒绝");
                    cancelRefundBtn.setVisibility(View.GONE);
                    break;
                case 2:
                    refundBtn.setVisibility(View.GONE);
                    break;
                case 1:
                    cancelRefundBtn.setVisibility(View.VISIBLE);
                    refundBtn.setVisibility(View.GONE);
                    payStatusTv.setText("退款中");
                    break;
            }
        }

        // Rating is offered only for status 3 orders that have not been commented on (is_commented
        // 0).
        if (orderDetail.getStatus() == 3) {
            if (orderDetail.getIs_commented() == 0) {
                evaluateBtn.setVisibility(View.VISIBLE);
            } else {
                evaluateBtn.setVisibility(View.GONE);
            }
        } else {
            evaluateBtn.setVisibility(View.GONE);
        }

        remarkTv.setText(orderDetail.getNote());
        hospitalTv.setText(orderDetail.getHospital().getHospital());

        // One table row per combo detail item, numbered from 1. Item status 1 shows as unfinished
        // and any other value as finished.
        List<TableBean> datas = new ArrayList<>();
        if (orderDetail.getOrder_combo_details() != null && orderDetail.getOrder_combo_details().size() > 0) {
            smartTable.setVisibility(View.VISIBLE);
            List<SuitOrderDetailInfo.OrderComboDetailsBean> orderComboDetailsBeans = orderDetail.getOrder_combo_details();
            for (int i = 0; i < orderComboDetailsBeans.size(); i++) {
                TableBean tableBean = new TableBean();
                SuitOrderDetailInfo.OrderComboDetailsBean orderComboDetailsBean = orderComboDetailsBeans.get(i);
                tableBean.setIndex((i + 1) + "");
                tableBean.setProjectName(orderComboDetailsBean.getName());
                tableBean.setCount(orderComboDetailsBean.getNumber() + "");
                tableBean.setPrice(orderComboDetailsBean.getSpecial_price());
                tableBean.setStatus(orderComboDetailsBean.getStatus() == 1 ? "未完成" : "已完成");
                datas.add(tableBean);
            }
        } else {
            smartTable.setVisibility(View.GONE);
        }

        // The second Column argument is the TableBean field each cell reads by name. Renaming a
        // TableBean field without changing these strings leaves that column empty.
        Column<String> myColumn1 = new Column<>("  序号  ", "index");
        Column<String> myColumn2 = new Column<>("  收费项目  ", "projectName");
        Column<String> myColumn3 = new Column<>("  次数  ", "count");
        Column<String> myColumn4 = new Column<>("  支付金额  ", "price");
        Column<String> myColumn5 = new Column<>("  诊疗状态  ", "status");
        // The table data is built even when datas is empty; the table view is then just hidden.
        TableData<TableBean> tableData = new TableData<TableBean>("sds", datas, myColumn1, myColumn2, myColumn3, myColumn4, myColumn5);
        smartTable.setZoom(true);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);
        smartTable.getConfig().setColumnTitleVerticalPadding(25);
        smartTable.getConfig().setVerticalPadding(30);
        // Horizontal padding is converted from 30dp to pixels, while the vertical paddings above
        // are given as raw pixel values.
        smartTable.getConfig().setHorizontalPadding(DensityUtil.dip2px(activity, 30.0F));
        smartTable.setTableData(tableData);
    }


    /**
     * Central handler for the views wired in bindview. The pay, refund and cancel branches read
     * orderDetail and its order_combo directly.
     */
    @Override
    public void onClick(View view) {
        MyAlertDialog dialog;
        Intent intent;
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:// 支付
                // 订单支付跳转到此界面
                String order_combo_payment = "";
                if (orderDetail.getOrder_combo_payment() != null) {
                    if (orderDetail.getOrder_combo_payment().getTrack_type_name() != null) {
                        order_combo_payment = orderDetail.getOrder_combo_payment().getTrack_type_name();
                    }
                }
                intent = new Intent(activity, OrderComboPay_Activity.class);
                // The pay screen receives the combo order's order_id as a string, not this
                // screen's orderId, together with the amount to pay.
                intent.putExtra("order_id", orderDetail.getOrder_combo().getOrder_id() + "");
                intent.putExtra("price", orderDetail.getOrder_amount());
                intent.putExtra("order_combo_payment", order_combo_payment);
                startActivity(intent);
                break;
            case R.id.refund_btn:// 退款
                // The amount is parsed with Double.valueOf, which throws NumberFormatException if
                // the server's order_amount is not numeric.
                RefundOrederActivity.laungh(activity, orderDetail.getOrder_combo().getOrder_id(), Double.valueOf(orderDetail.getOrder_amount()));
                break;
            case R.id.evaluate_btn:
                // 评价
                showEvaluateDialog();
                break;
            case R.id.cancel_order_btn: //取消订单
                dialog = new MyAlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("确定取消订单吗？");
                // The negative button has an empty listener; the dialog itself handles closing.
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder();
                    }
                });
                dialog.show();
                break;
            case R.id.do_online_service_btn: // 在线服务
                // The support chat needs the hospital id from the detail, so taps before the first
                // successful load do nothing.
                if (orderDetail == null) {
                    break;
                }
                // Opens support chat for the order's hospital with the service type chosen from
                // the entry tab in loadOrderDetail.
                CustomerServiceUtils.getInstance(activity).startChatActivity(orderDetail.getHospital_id() + "", serviceType + "", "1");
                break;
            case R.id.cancel_refund_btn: // 取消退款
                dialog = new MyAlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("确定取消退款吗？");
                dialog.setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelRefund();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Posts a cancellation for the combo order. On errCode 0 it reloads the detail so putData
     * swaps the buttons for the new status; otherwise it shows the server message.
     */
    private void cancelOrder() {
        RequestParams params = new RequestParams();
        String dataUrl = ApiUrls.CANCEL_ORDER_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderDetail.getOrder_combo().getOrder_id());

        String requestUrl = dataUrl + "?" + params;
        ManGoHttpClient.post(dataUrl, params, new JsonHttpResponseHandler() {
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
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                if (dataObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "订单取消成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Withdraws a pending refund request under a loading dialog that each callback cancels. On
     * success it reloads so the refund buttons are drawn again from the new refund_status.
     */
    private void cancelRefund() {
        RequestParams params = new RequestParams();
        String dataUrl = ApiUrls.CANCEL_REFUND_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderDetail.getOrder_combo().getOrder_id());

        String requestUrl = dataUrl + "?" + params;

        Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(dataUrl, params, new JsonHttpResponseHandler() {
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
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                if (dataObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    loadOrderDetail();
                }
            }
        });
    }


    /**
     * Builds the rating dialog from a custom layout. show() is called before the child views are
     * looked up in its window.
     */
    private void showEvaluateDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_point_exchange_layout);
        dialog.show();
        Window window = dialog.getWindow();
        Button nextBtn = (Button) window.findViewById(R.id.next_btn);
        final EditText contentEt = (EditText) window.findViewById(R.id.content_et);
        final RatingBar ratingBar = (RatingBar) window.findViewById(R.id.ratingBar);
        window.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and submission happen in submitEvaluation, which keeps the dialog
                // open until the server replies.
                float score = ratingBar.getRating();
                String content = contentEt.getText().toString().trim();
                submitEvaluation(score, content, dialog);
            }
        });
    }


    /**
     * Sends a star rating and comment for the combo order. An unrated bar (0 stars) is refused
     * locally and no request is sent.
     */
    private void submitEvaluation(float score, String content, final Dialog dialog) {
        if (score == 0) {
            Toast.makeText(activity, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            // An empty or whitespace-only comment is replaced with a default positive comment, so
            // the server always receives text.
            content = "好评!";
        }

        RequestParams params = new RequestParams();
        String dataUrl = ApiUrls.COMMENT_ORDER_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderDetail.getOrder_combo().getOrder_id());// order_id
        params.put("star", score);
        params.put("content", content);
        String requestUrl = dataUrl + "?" + params;

        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(dataUrl, params, new JsonHttpResponseHandler() {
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
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                // On a server error the rating dialog is closed as well, so the user has to reopen
                // it from the evaluate button to try again.
                if (dataObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    return;
                }
                if (dataObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    // The reload clears is_commented on the server side, so putData then hides the
                    // evaluate button.
                    loadOrderDetail();
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * One table row. All values are held as display strings, and the field names must match the
     * Column field strings in putData.
     */
    class TableBean implements Serializable {
        String index;
        String projectName;
        String count;
        String price;
        String status;

        public String getCount() {
            return count;
        }

        public String getIndex() {
            return index;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getStatus() {
            return status;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    /**
     * Opens the plan detail screen with the raw detail response. planJson is null if no fetch has
     * succeeded yet, but the link is only made visible by putData after one has.
     */
    @OnClick(R.id.tv_suitPlan)
    public void onViewClicked() {
        startActivity(new Intent(activity, SuitPlanDetail_Activity.class).putExtra("planJson", planJson));
    }
}
