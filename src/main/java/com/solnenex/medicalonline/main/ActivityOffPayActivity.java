/*
 * Shows the order confirmation screen for one activity and submits the order with the chosen
 * payment option. onCreate reads the logged-in user, the member profile and the passed
 * ActivityDetailInfo, binds views, asks CouponListLoader for coupons when the price is non-zero,
 * and then computes the member-discounted price in initPriceViews. Coupons come back through
 * putCouponList, are picked in CheckCouponActivity, and are applied to priceBeforeCoupon in
 * onActivityResult. The pay button sends totalPrice, the coupon id and the payment type to the
 * order endpoint, and the response decides which payment screen opens next.
 */
package com.solnenex.medicalonline.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.solnenex.medicalonline.bean.ActivityDetailInfo;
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

public class ActivityOffPayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {

    /**
     * Set by showProgress and cancelled by dissmissProgress, so showProgress has to run first.
     */
    private Dialog progressDialog;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    private CouponListLoader couponService;
    private AllUserInfo allUserInfo;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    /**
     * Row position in PaymentAdapter (0 to 2). The server's payment_type is this value plus one.
     */
    private int selectedPaymentIndex = 0;

    /**
     * Posts the order using the current totalPrice, so whatever member discount and coupon are in
     * effect at click time are what get sent.
     */
    private void submitOrder() {
        RequestParams params = new RequestParams();

        String url = ApiUrls.ACTIVITY_ORDER_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("activity_id", activityInfo.getId());
        params.put("hospital_id", activityInfo.getHospital_id());
        params.put("amount", totalPrice);
        // -2 means no coupon was ever picked and -1 means "no coupon" was picked; only a real list
        // index adds coupon_id.
        if (selectedCouponIndex != -2 && selectedCouponIndex != -1) {
            params.put("coupon_id", coupons.get(selectedCouponIndex).getId());
        }
        params.put("number", 1);
        params.put("payment_type", selectedPaymentIndex + 1);
        params.put("order_type", 3);

        String dd = url + "?" + params;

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
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonData) {
                super.onSuccess(statusCode, headers, jsonData);
                String dataString = UrlUtil.getObjectData(jsonData);
                dataString = UrlUtil.getObjectData(jsonData);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(jsonData));
                // A non-zero errCode shows the server message and stops, so nothing below runs for
                // a rejected order.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // A free order skips every payment screen and goes straight to the success
                    // page, whichever method is selected.
                    if (totalPrice == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    } else if (selectedPaymentIndex + 1 == 1) {
                        PayDemoActivity.laungh(activity, totalPrice, orderNoInfo);

                    } else if (selectedPaymentIndex + 1 == 2) {
                        WXPayActivity.laungh(activity, orderNoInfo);
                    } else if (selectedPaymentIndex + 1 == 3) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    }

                }
            }
        });


    }

    private TextView priceView, activityNameView;
    private ActivityDetailInfo activityInfo;
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    /**
     * Amount that will be charged; it is recomputed from priceBeforeCoupon each time a coupon
     * result arrives.
     */
    private double totalPrice;
    /**
     * Price after the member discount only, kept so coupons do not stack when the user picks
     * again.
     */
    private double priceBeforeCoupon;
    /**
     * Two-decimal format with US symbols, so the dot separator still parses with Double.valueOf
     * under any device locale.
     */
    private DecimalFormat priceFormat;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;

    /**
     * Needs activityInfo, allUserInfo, priceFormat and the ButterKnife fields to be set already,
     * which is why onCreate calls it last but one.
     */
    private void initPriceViews() {
        TextView layText = (TextView) findViewById(R.id.action_bar_text);
        layText.setText("确认下单");
        priceView = (TextView) findViewById(R.id.price_tv);
        activityNameView = (TextView) findViewById(R.id.activity_name_tv);

        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        TextView balanceView = (TextView) findViewById(R.id.balance_tv);
        balanceView.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");

        activityNameView.setText(activityInfo.getName());
        totalPrice = Double.valueOf(activityInfo.getPrice());
        // A member_discount of "100" means full price. For example "85" shows 8.5 in
        // member_discount_tv, becomes 0.85, and on a price of 200 gives a discount of 0.15 × 200 =
        // 30.00, so the price drops to 170.
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            priceBeforeCoupon = totalPrice;
        } else {

            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10,1) + "折");
            double member_discount = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100,2);
           // The amount is rounded to two decimals through priceFormat before subtracting, so the
           // shown discount and the deducted amount are equal.
           double member_discount_amout= Double.valueOf(priceFormat.format(ArithmeticUtils.mul(1 - member_discount, totalPrice)));
            member_amout_tv.setText("-" +priceFormat.format(member_discount_amout));
            totalPrice = ArithmeticUtils.sub(totalPrice , member_discount_amout);
            priceBeforeCoupon = totalPrice;
        }
        priceView.setText(totalPrice + "￥");
    }


    public static void launch(Context context, ActivityDetailInfo activityDetailInfo) {
        Intent intent = new Intent(context, ActivityOffPayActivity.class);
        intent.putExtra("activityDetailInfo", activityDetailInfo);
        context.startActivity(intent);
    }

    /**
     * Starts at -2, meaning no choice yet; CheckCouponActivity returns -1 for "no coupon" or a
     * list index.
     */
    private int selectedCouponIndex = -2;

    @OnClick(R.id.coupon_ll)
    public void coupon() {
        // coupons stays null when the price is zero (no request is made) or before the loader
        // answers; a tap then does nothing.
        if (coupons == null || coupons.size() == 0) {
        }else {
            Intent intentCoupon = new Intent(activity, CheckCouponActivity.class);
            intentCoupon.putExtra("couponInfoList", coupons);
            intentCoupon.putExtra("index", selectedCouponIndex);
            startActivityForResult(intentCoupon, 1);
        }
    }


    @Override
    public void dissmissProgress(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts; any other result keeps the current coupon and
        // price.
        if (resultCode == 1 && data != null) {
            // Resetting to the pre-coupon price first means each choice replaces the earlier
            // coupon rather than adding to it.
            totalPrice = priceBeforeCoupon;
            int index = data.getExtras().getInt("index");
            selectedCouponIndex = index;
            if (index == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceView.setText(totalPrice + "");
            } else {
                CouponInfo couponInfo = coupons.get(index);
                coupon_name_tv.setText(couponInfo.getName());
                double coupon_amount = 0;
                // Type 1 subtracts a fixed amount. Any other type is a discount rate over ten: for
                // example an amount of "9" gives 0.9, and on 170 that takes off 0.1 × 170 = 17.00,
                // leaving 153.
                if (couponInfo.getType() == 1) {//抵用券
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    coupon_amount = Double.valueOf(couponInfo.getAmount());
                } else {//打折券
                    double coupon_discount= ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10,2);
                    coupon_amount = Double.valueOf(priceFormat.format(ArithmeticUtils.mul(1 - coupon_discount, totalPrice)));
                    coupon_amout_tv.setText("-" + priceFormat.format(coupon_amount));
                }
                totalPrice = ArithmeticUtils.sub(totalPrice  ,coupon_amount);
                // A fixed coupon larger than the price would go negative, so the price is clamped
                // to zero, which then sends the order down the free path in submitOrder.
                if (totalPrice < 0) {
                    totalPrice = 0;
                }
                priceView.setText(totalPrice + "");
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
        }
    }

    /**
     * Fixed list of three payment rows whose positions match selectedPaymentIndex; getItem and
     * getItemId are not used for selection.
     */
    class PaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PaymentViewHolder paymentViewHolder;
            if (convertView == null) {
                paymentViewHolder = new PaymentViewHolder();
                // Recycled rows reuse their holder from the view tag, so only the first inflation
                // looks up child views.
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                paymentViewHolder.payImg = (ImageView) convertView.findViewById(R.id.pay_img);
                paymentViewHolder.payNameView = (TextView) convertView.findViewById(R.id.pay_name_tv);
                paymentViewHolder.yesImg = (ImageView) convertView.findViewById(R.id.yes_img);
                paymentViewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(paymentViewHolder);
            } else {
                paymentViewHolder = (PaymentViewHolder) convertView.getTag();
            }
            if (position == 0) {
                paymentViewHolder.payImg.setImageResource(R.drawable.alipay_icon);
                paymentViewHolder.payNameView.setText("支付宝支付");
            } else if (position == 1) {
                paymentViewHolder.payImg.setImageResource(R.drawable.weixin_icon);
                paymentViewHolder.payNameView.setText("微信支付");
            } else if (position == 2) {
                paymentViewHolder.payImg.setImageResource(R.drawable.balancepay_icon);
                paymentViewHolder.payNameView.setText("余额支付");
            }
            // The check mark is set on every bind, because a recycled row may still show an old
            // selection.
            if (selectedPaymentIndex == position) {
                paymentViewHolder.yesImg.setVisibility(View.VISIBLE);
            } else {
                paymentViewHolder.yesImg.setVisibility(View.GONE);
            }
            paymentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped position and redraws all rows so exactly one check mark
                    // stays visible.
                    selectedPaymentIndex = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            ImageView payImg;
            TextView payNameView;
            ImageView yesImg;
            View itemLayout;
        }

    }

    private UserInfo loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_pay);
        loginUser = MyApplication.getInstance().readLoginUser();
        // The activity detail is required here; initPriceViews and the coupon request both read it
        // without a null check.
        activityInfo = (ActivityDetailInfo) getIntent().getSerializableExtra("activityDetailInfo");
        // Must come before initPriceViews, which writes into the bound member discount fields.
        ButterKnife.bind(activity);

        allUserInfo = MyApplication.getInstance().readAllUserInfo();

        couponService = new CouponListLoader(this);
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // Coupons are only fetched for a non-zero price, so a free activity keeps coupons null and
        // the coupon row inert.
        if (Double.valueOf(activityInfo.getPrice()) != 0) {
            couponService.requestCouponList(activity, 3, Integer.valueOf(activityInfo.getHospital_id()), "" + activityInfo.getPrice());
        }
        initPriceViews();
        bindview();
    }

    /**
     * List delivered by the coupon loader; selectedCouponIndex indexes into it.
     */
    ArrayList<CouponInfo> coupons;

    @Override
    public void putCouponList(ArrayList<CouponInfo> couponInfos) {
        coupons = couponInfos;
        if (coupons.size() != 0) {
            coupon_amout_tv.setText(coupons.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

}
