/*
 * Shows an order confirmation screen for one paid consultation, works out the amount to charge and
 * submits a pay order. onCreate reads the id, price and disease name from the launching intent and
 * asks CouponListLoader for coupons. initView then applies the member discount. The
 * member-discounted price is kept in discountedPrice, while amount holds what will actually be
 * charged. Each coupon picked in CheckCouponActivity rebuilds amount from discountedPrice.
 * Pressing pay posts the order with the chosen payment row and coupon, and the reply leads to
 * Alipay, WeChat or the success screen.
 */
package com.solnenex.medicalonline.ai;

import android.app.Dialog;
import android.content.Context;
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
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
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

public class WatsonPayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {

    private UserInfo loginUser;
    private int watsonId;
    private String priceString, diseaseName;

    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;

    private EditText remarkEdit;
    private PaymentAdapter paymentAdapter;
    /**
     * Amount to charge. It starts as the parsed price, becomes the member-discounted price in
     * initView and can be lowered further by a coupon.
     */
    private double amount;
    /**
     * Price after the member discount only, kept so that a new coupon choice can start again from
     * it.
     */
    private double discountedPrice;

    /**
     * Zero-based row of PaymentAdapter (0 Alipay, 1 WeChat, 2 balance); the server receives this
     * value plus one.
     */
    private int paymentType = 0;
    private ListView4ScrollView paymentListView;
    private Dialog progressDialog;
    private AllUserInfo allUserInfo;
    private DecimalFormat moneyFormat;

    private CouponListLoader couponService;
    /**
     * -2 means no coupon choice has come back yet, -1 means the user chose to use none, and any
     * other value is an index into coupons.
     */
    private int selectedCouponIndex = -2;
    /**
     * Filled by putCouponList. It stays null until the loader answers, or for good when the price
     * is zero, which is why coupon() checks for null.
     */
    ArrayList<CouponInfo> coupons;

    private TextView onePriceText, priceText,illnessText;

    /**
     * 绑定控件事件
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    /**
     * 提交服务支付
     */
    private void submitPayment() {
        String note = remarkEdit.getText().toString().trim();
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.CREATE_PAY_ORDER;
        requestParams.put("member_id", loginUser.getId());
        requestParams.put("token", loginUser.getToken());
        requestParams.put("amount", amount);
        // Shifts the zero-based row to the 1 to 3 codes that the reply handling below also tests.
        requestParams.put("payment_type", paymentType + 1);
        requestParams.put("order_type", 14);
        requestParams.put("comm_case_id", watsonId);
        // Only a real list index adds coupon_id; both sentinel values send the order without a
        // coupon.
        if (selectedCouponIndex != -2 && selectedCouponIndex != -1) {
            requestParams.put("coupon_id", coupons.get(selectedCouponIndex).getId());
        }
        requestParams.put("note", note);
        String URI = url + "?" + requestParams;

        ManGoHttpClient.post(url, requestParams,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers,
                                          String responseString,
                                          Throwable throwable) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
                                .show();
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers,
                                          Throwable throwable,
                                          JSONObject response) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
                                .show();
                        super.onFailure(statusCode,
                                headers,
                                throwable, response);
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode,
                                headers,
                                response);
                        UrlUtil.getObjectData(response);
                        UrlUtil.getObjectData(response);
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));

                        // Any nonzero errCode shows the server's msg and launches nothing.
                        if (json.getIntValue("errCode") != 0){
                            Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        else if (json.getIntValue("errCode") == 0) {
                            OrderNoInfo orderNoInfo = JSON.parseObject(json.getString("data"),OrderNoInfo.class);

                            // A zero total, e.g. from a coupon worth more than the price, skips
                            // the payment method and goes straight to the success screen.
                            if (amount == 0) {
                                PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                            } else {
                                if ((paymentType + 1) == 1) {//支付宝
                                    PayDemoActivity.laungh(activity,amount,orderNoInfo);
                                } else if ((paymentType + 1) == 2) {//微信支付
                                    WXPayActivity.laungh(activity,orderNoInfo);
                                } else if ((paymentType + 1) == 3) {//余额支付
                                    PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                                }
                            }
                        }
                    }

                });
    }

    private void initView(){
        ((TextView)findViewById(R.id.action_bar_text)).setText("确认下单");
        onePriceText = findViewById(R.id.one_price_tv);
        priceText = findViewById(R.id.price_tv);
        illnessText = findViewById(R.id.illness_tv);
        remarkEdit = findViewById(R.id.remark_et);

        paymentListView = findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        TextView balanceTv = findViewById(R.id.balance_tv);
        balanceTv.setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");

        onePriceText.setText(priceString+"元/次");
        illnessText.setText(diseaseName);
        // Throws NumberFormatException if the price extra is not numeric; onCreate has already
        // parsed it the same way.
        amount = Double.valueOf(priceString);
        // The member discount is a percent string, where "100" means full price.
        if (allUserInfo.getMember_discount().equals("100")) {//无优惠
            member_amout_tv.setText("无优惠");
            discountedPrice = amount;
        } else {
            // Shown in tenths, e.g. "85" is displayed as 8.5 followed by 折.
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10,1)+"折");
            //会员折扣
            double disc = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100,2);

            // Rounded to two decimals through moneyFormat and parsed back. E.g. price 100 and
            // discount "85" give disc 0.85 and discountMoney 15.00, so discountedPrice and amount
            // both become 85.0.
            double discountMoney = Double.valueOf(moneyFormat.format(ArithmeticUtils.mul(1-disc,amount)));
            member_amout_tv.setText("-"+moneyFormat.format(discountMoney));
            discountedPrice = ArithmeticUtils.sub(amount, discountMoney);
            amount = discountedPrice;
        }

        priceText.setText(""+amount);
    }

    /**
     * Starts this screen with the extras that onCreate reads; the price goes as a string and must
     * parse as a double.
     */
    public static void launch(Context context, int watsonId, String priceString, String diseaseName) {
        Intent intent = new Intent(context,WatsonPayActivity.class);
        intent.putExtra("watson_id",watsonId);
        intent.putExtra("price",priceString);
        intent.putExtra("disease_name",diseaseName);
        context.startActivity(intent);
    }

    @OnClick(R.id.coupon_ll)
    public void coupon(){
        // Does nothing until a non-empty coupon list has arrived. The current selection is passed
        // so the picker can mark it.
        if (coupons != null && coupons.size() != 0){
            Intent intent = new Intent(activity, CheckCouponActivity.class);
            intent.putExtra("couponInfoList", coupons);
            intent.putExtra("index", selectedCouponIndex);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void dissmissProgress(String error) {
        if (!TextUtils.isEmpty(error))
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is handled, and requestCode is not checked.
        if (resultCode == 1 && data != null) {
            // Restarting from the member-discounted price keeps repeated coupon picks from
            // stacking.
            amount = discountedPrice;
            selectedCouponIndex = data.getExtras().getInt("index");
            if (selectedCouponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceText.setText(amount+"");
            } else {
                CouponInfo couponInfo = coupons.get(selectedCouponIndex);
                coupon_name_tv.setText(couponInfo.getName());
                double dis = 0;
                // Type 1 takes a fixed sum off; other types are a rate given in tenths.
                if (couponInfo.getType() == 1) {
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    dis = Double.valueOf(couponInfo.getAmount());
                } else {
                    // E.g. amount 85 and coupon amount "9" give dis 0.90 and discountMoney 0.1 ×
                    // 85 = 8.50, so amount becomes 76.5.
                    dis = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10,2);
                    double discountMoney = ArithmeticUtils.mul(1-dis,amount,2);
                    coupon_amout_tv.setText("-"+moneyFormat.format(discountMoney));
                    dis = discountMoney;
                }
                amount = ArithmeticUtils.sub(amount, dis);
                // A fixed coupon larger than the price would make the total negative, so it is
                // floored at zero. submitPayment then takes the free path.
                if (amount < 0)
                    amount = 0;
                priceText.setText(amount+"");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                this.finish();
                break;
            case R.id.pay_btn:
                submitPayment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watson_pay);
        CommonUtil.keyboardHide(activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        watsonId = intent.getIntExtra("watson_id",0);
        priceString = intent.getStringExtra("price");
        diseaseName = intent.getStringExtra("disease_name");
        // Binding must come before initView, which writes to the bound discount views.
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponService = new CouponListLoader(this);
        // US symbols keep the decimal separator a dot, so formatted values parse back with
        // Double.valueOf.
        moneyFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // A free item skips the coupon request, so coupons stays null and the coupon row does
        // nothing.
        if (Double.valueOf(priceString) != 0)
            couponService.requestCouponList(activity, 14, 0, priceString);
        // initView needs allUserInfo, moneyFormat and the intent extras, all set above.
        initView();
        bindview();
    }

    /*****************************************************
     *
     * inner class : paymentAdapter 支付方式列表
     *
     ******************************************************/
    class PaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always three rows: Alipay, WeChat and balance, matched by position below.
            return 3;
        }

        @Override
        public Object getItem(int i) {
            // Rows are identified only by position, so no item object or id is needed.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row gets its views cached in a ViewHolder stored as its tag; a recycled row
            // reads them back.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.payment_item_layout, null);

                viewHolder.payIcon = (ImageView)view.findViewById(R.id.pay_img);
                viewHolder.payName = (TextView) view.findViewById(R.id.pay_name_tv);
                viewHolder.checkIcon = (ImageView)view.findViewById(R.id.yes_img);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }

            if (position == 0) {
                viewHolder.payIcon.setImageResource(R.drawable.alipay_icon);
                viewHolder.payName.setText("支付宝支付");
            }
            else if (position == 1) {
                viewHolder.payIcon.setImageResource(R.drawable.weixin_icon);
                viewHolder.payName.setText("微信支付");
            }
            else if (position == 2) {
                viewHolder.payIcon.setImageResource(R.drawable.balancepay_icon);
                viewHolder.payName.setText("余额支付");
            }

            // Only the row equal to paymentType shows the check mark.
            if (paymentType == position)
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.checkIcon.setVisibility(View.GONE);

            // The listener is set again on every bind, so a recycled view selects its current
            // position. Refreshing the adapter redraws every check mark.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Holds a row's views so that recycling avoids repeated findViewById calls.
         */
        class ViewHolder {
            ImageView payIcon;
            TextView payName;
            ImageView checkIcon;
            View itemLayout;
        }
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> coupons) {
        this.coupons = coupons;
        if (coupons.size() != 0)
            coupon_amout_tv.setText(this.coupons.size() + "张可用优惠券");
        else
            coupon_amout_tv.setText("暂无优惠券");
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }
}
