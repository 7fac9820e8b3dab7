/*
 * Loads one service order by id on every onResume, adding service_id when the list supplied it.
 * The answer is mapped with Gson into ServiceOrderDetailInfo and fills four NoScrollListViews with
 * text rows. The pay button works from the last loaded orderDetail: it posts that order's id to
 * ORDER_PAY_URL and chooses the payment by the order's payment_type. Both requests send the
 * logged-in member's id and token, and any errCode other than 0 is shown as the server's message.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.ServiceOrderDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 服务订单详情: the service, the patient, the payment and the order, each as a list of
 * "label：value" rows. An unpaid order (status 1, no refund) shows the pay button, which asks
 * ORDER_PAY_URL for the payment order and hands it to the chosen payment.
 */
public class MyServiceOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_serverInfo)
    TextView tvServerInfo;
    @BindView(R.id.lv_serverInfo)
    NoScrollListView lvServerInfo;
    @BindView(R.id.tv_patientInfo)
    TextView tvPatientInfo;
    @BindView(R.id.lv_patientInfo)
    NoScrollListView lvPatientInfo;
    @BindView(R.id.tv_payInfo)
    TextView tvPayInfo;
    @BindView(R.id.lv_payInfo)
    NoScrollListView lvPayInfo;
    @BindView(R.id.tv_orderInfo)
    TextView tvOrderInfo;
    @BindView(R.id.lv_orderInfo)
    NoScrollListView lvOrderInfo;

    private String orderId;
    /**
     * 0 when the screen was opened through launghPay; the detail request then leaves service_id
     * out.
     */
    private int serviceId;
    private UserInfo user;
    /**
     * Null until the first successful load and replaced on each later one; putData and payOrder
     * both read it.
     */
    private ServiceOrderDetailInfo orderDetail;

    /** From the service order list: the order and the service it belongs to. */
    public static void laungh(Context context, String orderId, int serviceId) {
        Intent intent = new Intent(context, MyServiceOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("service_id", serviceId);
        context.startActivity(intent);
    }

    /** From a payment, a message or a push: only the order id; may start from a non-Activity context. */
    public static void launghPay(Context context, String orderId) {
        Intent intent = new Intent(context, MyServiceOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // Android throws when a non-Activity context starts an activity without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_order_detail);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");
        serviceId = getIntent().getIntExtra("service_id", 0);
        user = MyApplication.getInstance().readLoginUser();
        // payOrder reads orderDetail, which loadOrderDetail fills; putData decides whether this
        // button is visible.
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the status shows the result of a payment.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_id", orderId);
        // 0 stands for no service, so the parameter is sent only for a real id.
        if (serviceId != 0) params.put("service_id", serviceId);
        ManGoHttpClient.get(ApiUrls.serviceOrderDetailUrl, params, new JsonHttpResponseHandler() {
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
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The envelope is parsed with fastjson and the data with Gson. A null result skips
                // putData and leaves the rows of any earlier load.
                orderDetail = new Gson().fromJson(jo.getString("data"), ServiceOrderDetailInfo.class);
                if (orderDetail != null) putData();
            }
        });
    }

    /**
     * Builds a new adapter for each section on every load, so the rows always match the latest
     * answer.
     */
    private void putData() {
        ServiceOrderDetailInfo o = orderDetail;
        List<String> server = new ArrayList<>();
        server.add("服务名称：" + text(o.getService_name()));
        // A missing doctor or hospital object shows an empty value instead of failing.
        server.add("医生：" + (o.getManager() != null ? text(o.getManager().getName()) : ""));
        server.add("科室：" + text(o.getDepartment()));
        server.add("医院：" + (o.getHospital() != null ? text(o.getHospital().getHospital()) : ""));
        server.add("服务时间：" + text(o.getService_start_at()) + " - " + text(o.getService_end_at()));
        server.add("备注：" + text(o.getNote()));
        lvServerInfo.setAdapter(rows(server));

        List<String> patient = new ArrayList<>();
        ServiceOrderDetailInfo.Patient p = o.getPatient();
        // With no patient, the title is hidden and the list gets an empty adapter, which clears
        // rows from an earlier load.
        tvPatientInfo.setVisibility(p == null ? View.GONE : View.VISIBLE);
        if (p != null) {
            patient.add("姓名：" + text(p.getName()));
            // Sex 1 shows 男; any other value, 0 included, shows 女.
            patient.add("性别：" + (p.getSex() == 1 ? "男" : "女"));
            // The age is printed as it stands, e.g. 30 gives 年龄：30岁.
            patient.add("年龄：" + p.getAge() + "岁");
            patient.add("手机号：" + text(p.getMobile()));
        }
        lvPatientInfo.setAdapter(rows(patient));

        // A refund state takes precedence over the order status, as in the order list.
        String status = o.getStatus() == 3 && o.getIs_commented() == 0 ? "待评价" : StatusLabels.getStatusStr(o.getStatus());
        // E.g. status 3 with is_commented 0 reads 待评价, but with refund_status 2 the same order
        // reads 已退款.
        if (o.getRefund_status() == 1) status = "退款中";
        else if (o.getRefund_status() == 2) status = "已退款";
        else if (o.getRefund_status() == 3) status = "退款已拒绝";
        List<String> pay = new ArrayList<>();
        pay.add("订单金额：" + o.getTotal_amount() + "元");
        pay.add("优惠券：" + o.getCoupon_price() + "元");
        pay.add("实付金额：" + o.getOrder_amount() + "元");
        pay.add("支付方式：" + StatusLabels.getPayTypeStr(o.getPayment_type()));
        pay.add("订单状态：" + status);
        lvPayInfo.setAdapter(rows(pay));

        List<String> order = new ArrayList<>();
        order.add("订单编号：" + text(o.getOrder_no()));
        order.add("下单时间：" + text(o.getCreated_at()));
        lvOrderInfo.setAdapter(rows(order));

        // Shown only for status 1 with refund_status 0; e.g. status 1 with refund_status 1 hides
        // it.
        findViewById(R.id.pay_btn).setVisibility(o.getStatus() == 1 && o.getRefund_status() == 0 ? View.VISIBLE : View.GONE);
    }

    private ArrayAdapter<String> rows(List<String> items) {
        // Each string becomes one single-line row in the system's simple list layout.
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
    }

    /**
     * Turns null into empty, so a missing value reads "label：" and not "label：null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Asks the server for the payment order of this order, then pays by its payment_type: 1
     * Alipay, 2 WeChat, 3 balance (already paid by the server's answer).
     */
    private void payOrder() {
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        // Uses the id of the loaded order, not the order_id extra the screen was opened with.
        params.put("order_id", orderDetail.getId());
        ManGoHttpClient.post(ApiUrls.ORDER_PAY_URL, params, new JsonHttpResponseHandler() {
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
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                OrderNoInfo orderNoInfo = JSON.parseObject(jo.getString("data"), OrderNoInfo.class);
                // The payment kind comes from the loaded order, not from the pay answer; any other
                // payment_type does nothing after a successful request.
                if (orderDetail.getPayment_type() == 1) {
                    PayUtils.doAlipay(activity, orderNoInfo);
                } else if (orderDetail.getPayment_type() == 2) {
                    WXPayActivity.laungh(activity, orderNoInfo);
                } else if (orderDetail.getPayment_type() == 3) {
                    // Balance payment goes straight to the success screen with order_type and
                    // order_id taken from the pay answer.
                    PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                }
            }
        });
    }
}
