/*
 * Runs the order-confirmation screen for a gene test: it parses the test from the JSON passed to
 * launch, applies the member discount, then an optional coupon, and posts the order with the
 * chosen sampling point and payment method. onCreate must bind views and create decimalFormat
 * before initView, because initView writes to bound fields and formats the member deduction.
 * payAmount is the shared running total: initView sets it, onActivityResult recomputes it from
 * memberPrice, and submitOrder sends it and uses it to pick the next screen. The coupon list
 * arrives asynchronously through the CouponListCallback methods.
 */
package com.solnenex.medicalonline.gene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.GeneAngentInfo;
import com.solnenex.medicalonline.bean.GeneDetailInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.CouponListCallback;
import com.solnenex.medicalonline.service.CouponListLoader;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

public class GenePayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
    private TextView onePriceTv, priceTv, agentTv;
    private EditText remarkEt;
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    private UserInfo loginUser;
    private Dialog progressDialog;
    private CouponListLoader couponPresenter;
    /**
     * Stays -2 until the coupon picker first returns; after that it is -1 or an index into
     * coupons, which is why submitOrder adds coupon_id only for values of 0 and up.
     */
    private int couponIndex = -2;
    ArrayList<CouponInfo> coupons;
    /**
     * Zero-based row of PaymentAdapter (0 Alipay, 1 WeChat, 2 balance); submitOrder sends it plus
     * one as payment_type.
     */
    private int paymentType = 0;
    private DecimalFormat decimalFormat;
    /**
     * memberPrice is the price after the member discount only and is the base every coupon is
     * applied to; payAmount is the amount actually charged.
     */
    private double memberPrice, payAmount;

    private AllUserInfo allUserInfo;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;

    private GeneDetailInfo geneDetailInfo;
    private ArrayList<GeneAngentInfo> agents = new ArrayList<>();
    private String geneDetailJson;
    private int agentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_pay);
        CommonUtil.keyboardHide(activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        geneDetailJson = getIntent().getStringExtra("geneDetailInfoJson");
        // agents is taken from the parsed detail, so an empty list would break initView and
        // submitOrder, which both index into it.
        geneDetailInfo = JSON.parseObject(geneDetailJson, GeneDetailInfo.class);
        agents = geneDetailInfo.getAgents();
        ButterKnife.bind(activity);

        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponPresenter = new CouponListLoader(this);

        // The US symbols force a dot decimal separator, so formatted strings can be parsed back
        // with Double.valueOf in initView.
        decimalFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // A free test skips the coupon request, so coupons stays null and the coupon row does
        // nothing when tapped.
        if (Double.valueOf(geneDetailInfo.getPrice()) != 0) {
            couponPresenter.requestCouponList(activity, 8, geneDetailInfo.getHospital_id(), geneDetailInfo.getPrice());
        }
        initView();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.agent_ll).setOnClickListener(this);
    }


    private void submitOrder() {
        double amount = payAmount;
        String note = remarkEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_TEST_ORDER;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("gene_test_id", geneDetailInfo.getId());
        params.put("hospital_id", geneDetailInfo.getHospital_id());
        params.put("agent_id", agents.get(agentIndex).getId());
        params.put("amount", amount);
        // Maps the adapter row to the server code: Alipay 1, WeChat 2, balance 3.
        params.put("payment_type", paymentType + 1);
        params.put("order_type", 8);
        params.put("number", 1);
        // -2: 未选择, -1: 不使用优惠券
        if (couponIndex != -2 && couponIndex != -1) {
            params.put("coupon_id", coupons.get(couponIndex).getId());
        }
        params.put("note", note);
        String testcrfURL = url + "?" + params;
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
                String url = UrlUtil.getObjectData(response);
                String sign = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(response));
                if (obj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (obj.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(obj.getString("data"), OrderNoInfo.class);
                    // A zero total, for example when a coupon exceeds the price and
                    // onActivityResult clamps it, skips the payment SDKs and goes straight to the
                    // success screen.
                    if (payAmount == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    } else {
                        if ((paymentType + 1) == 1) {
                            PayDemoActivity.laungh(activity, payAmount, orderNoInfo);
                        } else if ((paymentType + 1) == 2) {
                            WXPayActivity.laungh(activity, orderNoInfo);
                        } else if ((paymentType + 1) == 3) {
                            // Balance payment opens the success screen directly, with no further
                            // payment step here.
                            PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("确认下单");
        onePriceTv = (TextView) findViewById(R.id.one_price_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        agentTv = (TextView) findViewById(R.id.agent_tv);
        remarkEt = (EditText) findViewById(R.id.remark_et);
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        ((TextView) findViewById(R.id.balance_tv)).setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");

        onePriceTv.setText(geneDetailInfo.getPrice() + "元");
        // Shows the first agent because agentIndex starts at 0; showAgentDialog changes both
        // together.
        agentTv.setText(agents.get(0).getName());

        payAmount = Double.valueOf(geneDetailInfo.getPrice());
        // A discount of "100" means full price; any other value is a percentage, for example "95"
        // shows 95 / 10 = 9.5折 and charges 95 / 100 = 0.95 of the price.
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            memberPrice = payAmount;
        } else {
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10, 1) + "折");
            double discount = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100, 2);
            // With a price of 200 and discount 0.95, the deduction is 0.05 × 200 = 10.00,
            // formatted to two decimals and parsed back, leaving payAmount at 190.
            double memberMoney = Double.valueOf(decimalFormat.format(ArithmeticUtils.mul(1 - discount, payAmount)));
            member_amout_tv.setText("-" + decimalFormat.format(memberMoney));
            payAmount = ArithmeticUtils.sub(payAmount, memberMoney);
            // Saved so that later coupon choices restart from the member price instead of stacking
            // on an earlier coupon.
            memberPrice = payAmount;
        }
        priceTv.setText(payAmount + "");
    }

    public static void launch(Context context, String infoJson) {
        Intent intent = new Intent(context, GenePayActivity.class);
        intent.putExtra("geneDetailInfoJson", infoJson);
        context.startActivity(intent);
    }

    @OnClick(R.id.coupon_ll)
    public void coupon() {
        // Opens the picker only after the loader has delivered a non-empty list.
        if (coupons == null || coupons.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", coupons);
        // Passes the current choice so the picker can show it; the result comes back in
        // onActivityResult with the chosen index.
        intent.putExtra("index", couponIndex);
        startActivityForResult(intent, 1);
    }


    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    @Override
    public void dissmissProgress(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        // Relies on showProgress having been called first, since progressDialog is only assigned
        // there.
        progressDialog.cancel();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> coupons) {
        this.coupons = coupons;
        // Only the count is shown here; the list itself is kept for the picker and for the index
        // returned by it.
        if (coupons.size() != 0) {
            coupon_amout_tv.setText(this.coupons.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; a result of 1 with data is taken as a
        // coupon choice.
        if (resultCode == 1 && data != null) {
            // Resetting to memberPrice first means picking a second coupon replaces the first
            // rather than subtracting both.
            payAmount = memberPrice;
            couponIndex = data.getExtras().getInt("index");
            // -1 means the user chose to use no coupon, so the member price is charged unchanged.
            if (couponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceTv.setText(payAmount + "");
            } else {
                CouponInfo couponInfo = coupons.get(couponIndex);
                double amout = 0d;
                coupon_name_tv.setText(couponInfo.getName());
                // Type 1 is a fixed deduction; any other type is treated as a discount rate.
                if (couponInfo.getType() == 1) {
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    amout = Double.valueOf(couponInfo.getAmount());
                } else {
                    // Example: amount "9" gives 0.9. On 170.0 the deduction is 0.1 × 170 = 17.0,
                    // leaving 153.0. The deduction is rounded to cents before subtraction.
                    double discount = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2);
                    double couponMoney = ArithmeticUtils.mul(1 - discount, payAmount, 2);
                    coupon_amout_tv.setText("-" + decimalFormat.format(couponMoney));
                    amout = couponMoney;
                }
                payAmount = ArithmeticUtils.sub(payAmount, amout);
                // A fixed coupon larger than the price is clamped, for example 30 − 50 becomes 0
                // rather than −20.
                if (payAmount < 0) {
                    payAmount = 0;
                }
                priceTv.setText(payAmount + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:
                submitOrder();
                break;
            case R.id.agent_ll:
                showAgentDialog();
                break;
        }
    }

    private void showAgentDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择采样点");
        // Names are listed in the order of agents, so the tapped position is directly an index
        // into agents for submitOrder's agent_id.
        String[] names = new String[agents.size()];
        for (int i = 0; i < agents.size(); i++) {
            names[i] = agents.get(i).getName();
        }
        alertDialog.setItems(names, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                agentIndex = which;
                agentTv.setText(names[which]);
            }
        });
        alertDialog.show();
    }

    /**
     * Lists a fixed set of three payment methods; the row position is the payment choice, and the
     * selection lives in the activity's paymentType field rather than in the adapter.
     */
    class PaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always three rows, matching the three branches below and the three payment codes in
            // submitOrder.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Inflates a row only when no recycled view is available; otherwise reuses the holder
            // stored in the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                viewHolder.payImg = (ImageView) convertView.findViewById(R.id.pay_img);
                viewHolder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                viewHolder.yesImg = (ImageView) convertView.findViewById(R.id.yes_img);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                viewHolder.payImg.setImageResource(R.drawable.alipay_icon);
                viewHolder.payNameTv.setText("支付宝支付");
            } else if (position == 1) {
                viewHolder.payImg.setImageResource(R.drawable.weixin_icon);
                viewHolder.payNameTv.setText("微信支付");
            } else if (position == 2) {
                viewHolder.payImg.setImageResource(R.drawable.balancepay_icon);
                viewHolder.payNameTv.setText("余额支付");
            }

            // Each row shows the check mark only when it matches the current paymentType, so
            // exactly one row is marked.
            if (paymentType == position) {
                viewHolder.yesImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.yesImg.setVisibility(View.GONE);
            }
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind, so a recycled view always reports
                    // its current position.
                    paymentType = position;
                    // Redraws every row so the check mark moves from the old choice to the new
                    // one.
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView payImg, yesImg;
            TextView payNameTv;
            View itemLayout;
        }
    }


}
