/*
 * Confirms and submits an order for either a course or a live broadcast, depending on which id
 * extra was supplied. onCreate reads the user, title, price and ids, binds the annotated views and
 * asks CouponListLoader for usable coupons. initViews then applies the member discount to give
 * originalAmount. Picking a coupon in CheckCouponActivity recomputes payAmount from originalAmount
 * in onActivityResult, and the payment list sets paymentType. submitOrder posts the order with
 * payAmount and the chosen coupon, then opens the screen matching the payment type.
 */
package com.solnenex.medicalonline.living;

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

public class LivePayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
    private TextView titleTv;
    private TextView priceTv;
    private EditText remarkEt;
    private ListView4ScrollView paymentListView;
    private String title;
    private double price;
    private PaymentAdapter paymentAdapter;
    /**
     * Zero-based row index in the payment list: 0 is the Alipay row, 1 WeChat, 2 balance; the
     * server receives this value plus one.
     */
    private int paymentType = 0;
    private Dialog progressDialog;
    /**
     * Fixed two-decimal pattern with US symbols, so the formatted text always uses a period and
     * Double.valueOf can parse it back whatever the device locale.
     */
    private DecimalFormat priceFormat;
    private UserInfo userInfo;
    private CouponListLoader couponService;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    private AllUserInfo allUserInfo;
    ArrayList<CouponInfo> coupons;
    /**
     * -2 is the value before any coupon result arrives, -1 means the user chose not to use one,
     * and any other value indexes into coupons; only those real indexes add a coupon_id to the
     * order.
     */
    private int couponIndex = -2;
    /**
     * The amount actually charged. It starts at price, becomes the member-discounted amount in
     * initViews and is lowered further by a coupon.
     */
    private double payAmount;
    /**
     * Member-discounted price before any coupon. onActivityResult restarts from it, so picking a
     * second coupon replaces the first instead of stacking on it.
     */
    private double originalAmount;
    private int courseId;
    private int liveId;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    private void submitOrder() {
        String remark = remarkEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        String url = ApiUrls.CREATE_ORDER;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("amount", payAmount);
        // Converts the zero-based row to the server's payment type of 1, 2 or 3.
        params.put("payment_type", paymentType + 1);
        int orderType = 0;
        // A nonzero courseId marks a course order; otherwise the order is for liveId. Each launch
        // method sets only one of the two extras.
        if (courseId != 0) {
            params.put("course_id", courseId);
            orderType = 11;
        } else {
            params.put("live_id", liveId);
            orderType = 10;
        }
        params.put("order_type", orderType);
        // Both -2 and -1 mean no coupon, so coupon_id is sent only for a real list index.
        if (couponIndex != -2 && couponIndex != -1) {
            params.put("coupon_id", coupons.get(couponIndex).getId());
        }
        params.put("number", 1);
        params.put("note", remark);
        String requestUrl = url + "?" + params;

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
                String newString = UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsonObject.getIntValue("errCode") == 0) {

                        OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                        // A fully discounted order skips payment and goes straight to the success
                        // screen, whatever method is selected.
                        if (payAmount == 0) {
                            PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        } else {
                            // Type 1 hands the amount and order to PayDemoActivity and type 2
                            // hands the order to WXPayActivity. Type 3, balance, opens the success
                            // screen directly with no further payment step.
                            if (paymentType + 1 == 1) {
                                PayDemoActivity.laungh(activity, payAmount, orderNoInfo);
                            } else if (paymentType + 1 == 2) {
                                WXPayActivity.laungh(activity, orderNoInfo);
                            } else if (paymentType + 1 == 3) {
                                PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                            }
                        }

                    }
                }
            }
        });

    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("确认下单");
        priceTv = (TextView) findViewById(R.id.price_tv);
        remarkEt = (EditText) findViewById(R.id.remark_et);
        titleTv = (TextView) findViewById(R.id.title_tv);
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        TextView balance_tv = (TextView) findViewById(R.id.balance_tv);
        // The balance comes from the cached full user info, not from the login user.
        balance_tv.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");
        titleTv.setText(title);

        payAmount = price;

        // A member_discount of "100" means full price; otherwise it is a percentage. For "85", the
        // label shows 8.5 and the discount is (1 − 0.85) × payAmount. With a price of 100 that is
        // 15.00, leaving originalAmount at 85.0.
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            originalAmount = payAmount;
        } else {
            double discount = 0;
            double discountTenths = ArithmeticUtils.div(Double.valueOf((allUserInfo.getMember_discount())), 10, 1);
            member_discount_tv.setText(discountTenths + "折");
            double discountRate = ArithmeticUtils.div(Double.valueOf((allUserInfo.getMember_discount())), 100, 2);
            discount = ArithmeticUtils.mul(1 - discountRate, payAmount);

            // Rounding through priceFormat and parsing back keeps the subtracted discount at two
            // decimals, matching the figure shown to the user.
            double roundedDiscount = Double.valueOf(priceFormat.format(discount));
            member_amout_tv.setText("-" + priceFormat.format(roundedDiscount));

            originalAmount = ArithmeticUtils.sub(payAmount, roundedDiscount);
            payAmount = originalAmount;

        }

        // The raw double is shown through string concatenation, so 85.0 appears as "85.0" rather
        // than in the two-decimal format.
        priceTv.setText(payAmount + "");
    }

    public static void launchLive(Context context, String title, double price, int liveId) {
        Intent intent = new Intent(context, LivePayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
    }

    public static void launchSchool(Context context, String title, double price, int courseId) {
        Intent intent = new Intent(context, LivePayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    @OnClick(R.id.coupon_ll)
    public void coupon() {//优惠券
        // The coupon picker opens only once putCouponList has delivered a non-empty list. It
        // receives the list and the current couponIndex and answers through onActivityResult with
        // request code 1.
        if (coupons != null && coupons.size() != 0) {
            Intent intent = new Intent(activity, CheckCouponActivity.class);
            intent.putExtra("couponInfoList", coupons);
            intent.putExtra("index", couponIndex);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void dissmissProgress(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; the request code is not checked.
        if (resultCode == 1) {
            if (data != null) {
                // payAmount is reset to the member-discounted amount before the new choice is
                // applied, so coupons never stack.
                payAmount = originalAmount;
                double couponPrice = 0;
                Bundle b = data.getExtras();
                couponIndex = b.getInt("index");
                if (couponIndex == -1) {
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    priceTv.setText(payAmount + "");
                } else {
                    CouponInfo couponInfo = coupons.get(couponIndex);
                    coupon_name_tv.setText(couponInfo.getName());
                    // Type 1 is a fixed amount, subtracted as is. Other types hold a rate in
                    // tenths: amount "8" takes 1 − 0.8 = 0.2 of payAmount off, so 85.0 becomes
                    // 85.0 − 17.0 = 68.0.
                    if (couponInfo.getType() == 1) {
                        coupon_amout_tv.setText("-" + couponInfo.getAmount());

                        payAmount = ArithmeticUtils.sub(payAmount, Double.valueOf(couponInfo.getAmount()));


                    } else {
                        couponPrice = ArithmeticUtils.mul(1 - ArithmeticUtils.div(Double.valueOf((couponInfo.getAmount())), 10, 2), payAmount);

                        coupon_amout_tv.setText("-" + priceFormat.format(couponPrice));

                        payAmount = ArithmeticUtils.sub(payAmount, couponPrice);

                    }
                    // A fixed coupon larger than the price would leave a negative amount. The
                    // charge is clamped to zero, which submitOrder then treats as already paid.
                    if (payAmount < 0) {
                        payAmount = 0;
                    }

                    priceTv.setText(payAmount + "");
                }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pay);
        CommonUtil.keyboardHide(activity);
        userInfo = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        price = intent.getDoubleExtra("price", 0);
        courseId = intent.getIntExtra("course_id", 0);
        liveId = intent.getIntExtra("live_id", 0);
        // ButterKnife must bind before initViews and putCouponList, since both write to the
        // annotated TextViews.
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();


        couponService = new CouponListLoader(this);

        // Created before initViews, which formats the member discount with it.
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // order type: 11 for a course, 10 for a live broadcast
        int orderType = courseId != 0 ? 11 : 10;

        // The coupon request is based on the undiscounted price passed in by the caller, not on
        // the member-discounted amount.
        couponService.requestCouponList(activity, orderType, 0, price + "");

        initViews();
        bindview();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> infoList) {
        coupons = infoList;
        // Only shows the count of usable coupons or an empty-list label; no coupon is applied
        // until the user picks one.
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

    /**
     * A fixed three-row list of payment methods; getItem and getItemId carry no data because each
     * row is built from its position alone.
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
            PaymentViewHolder viewHolder = null;
            // Recycled rows reuse the holder stored as the tag, so views are looked up only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.pay_img);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                viewHolder.checkedImg = (ImageView) convertView.findViewById(R.id.yes_img);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PaymentViewHolder) convertView.getTag();
            }
            if (position == 0) {
                viewHolder.iconView.setImageResource(R.drawable.alipay_icon);
                viewHolder.nameTv.setText("支付宝支付");
            } else if (position == 1) {
                viewHolder.iconView.setImageResource(R.drawable.weixin_icon);
                viewHolder.nameTv.setText("微信支付");
            } else if (position == 2) {
                viewHolder.iconView.setImageResource(R.drawable.balancepay_icon);
                viewHolder.nameTv.setText("余额支付");
            }
            // The tick shows only on the row matching paymentType, so the screen starts with row 0
            // selected.
            if (paymentType == position) {
                viewHolder.checkedImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkedImg.setVisibility(View.GONE);
            }
            // The listener is reattached on every bind so the captured position matches the row
            // now shown. notifyDataSetChanged redraws all rows, which clears the previous tick.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            ImageView iconView;
            TextView nameTv;
            ImageView checkedImg;
            View itemLayout;
        }
    }
}
