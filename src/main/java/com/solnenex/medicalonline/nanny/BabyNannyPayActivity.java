/*
 * Confirms and pays for a nanny booking. It takes the nanny detail from the launching Intent and
 * shows the price after the member discount. The user picks a coupon through CheckCouponActivity
 * and one of three payment methods; the screen then posts an order and routes the returned order
 * to Alipay, WeChat or the success screen. The payable amount lives in amount and is recomputed
 * from memberPrice whenever a coupon is chosen, so initViews must run before any coupon result
 * arrives. Coupon loading reports back through the CouponListCallback methods.
 */
package com.solnenex.medicalonline.nanny;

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
import com.solnenex.medicalonline.bean.NannyDetailInfo;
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
import com.solnenex.medicalonline.util.JsonUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and pay buttons, and as the CouponListCallback
 * handed to CouponListLoader in onCreate.
 */
public class BabyNannyPayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {

    private TextView priceText;
    private EditText phoneEditText;
    private EditText nameEditText;
    private EditText remarkEditText;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    private double amount;//订单实际支付的总金额
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    private int paymentType = 0;//支付类型
    private Dialog progressDialog;
    private UserInfo loginUser;
    /**
     * Null until putCouponList delivers a list, and it stays null when the price is 0 because no
     * request is made then; coupon() guards against both null and empty.
     */
    ArrayList<CouponInfo> coupons;
    private CouponListLoader couponRequester;
    /**
     * Read from the "nannyDetailInfo" extra set by laungh and dereferenced directly in onCreate
     * and initViews, so it must be present.
     */
    private NannyDetailInfo nannyDetail;
    /**
     * Two-decimal pattern with US symbols, so the output always uses a dot separator and can be
     * parsed back by Double.valueOf whatever the device locale.
     */
    private DecimalFormat myformat;
    private AllUserInfo allUserInfo;
    /**
     * -2 means no coupon choice has been made yet, -1 means the user chose not to use one, and any
     * other value is an index into coupons; only the last case adds coupon_id to the order.
     */
    private int selectedCouponIndex = -2;
    /**
     * Price after the member discount but before any coupon; onActivityResult restarts from it, so
     * a new coupon replaces the previous one instead of stacking.
     */
    private double memberPrice;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    /**
     * Validates name and phone, posts the order with the current amount, payment method and
     * coupon, and on success opens the screen for the chosen payment method. Each failed check
     * shows a toast and returns before any request is sent.
     */
    private void submitOrder() {
        String phone = phoneEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String remark = remarkEditText.getText().toString().trim();
        if (!StringUtils.isNotBlank(name)) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isNotBlank(phone)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isNotBlank(phone) && !ValidateUtil.validatePhone(phone)) {
            Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        //生成订单的请求参数
        RequestParams params = new RequestParams();
        String url = ApiUrls.CREATE_ORDER;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("maternity_id", nannyDetail.getId());
        params.put("hospital_id", nannyDetail.getHospital_id());
        // Sends the client-computed amount after member discount and coupon, not the raw nanny
        // price.
        params.put("amount", amount);
        params.put("name", name);
        params.put("mobile", phone);
        params.put("note", remark);
        params.put("number", 1);
        // paymentType is the 0-based row picked in PaymentAdapter, so the server receives 1 for
        // Alipay, 2 for WeChat and 3 for balance.
        params.put("payment_type", paymentType + 1);
        params.put("order_type", 4);
        if (selectedCouponIndex != -2 && selectedCouponIndex != -1) {
            params.put("coupon_id", coupons.get(selectedCouponIndex).getId());
        }
        String ss = url + "?" + params;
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
                JsonUtil.getObjectData(response);
                JsonUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(JsonUtil.getObjectData(response));
                // Any non-zero errCode shows the server's msg text and ends the flow here.
                if(resultJson.getIntValue("errCode") != 0){
                    Toast.makeText(activity,resultJson.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (resultJson.getIntValue("errCode") == 0) {
                    OrderNoInfo order = JSON.parseObject(resultJson.getString("data"), OrderNoInfo.class);
                    //如果订单金额为0，直接跳转到支付成功
                    if (amount ==0){
                        // Reached when the price was 0 or a coupon pushed the total to the 0
                        // clamp, so no payment channel is opened.
                        PaySuccessActivity.laungh(activity,"支付成功",order.getOrder_type(),order.getOrder_id());
                        return;
                    }
                    //支付宝
                    if (paymentType+1 == 1) {
                        // Alipay is given the amount as well as the order, while WeChat receives
                        // only the order.
                        PayDemoActivity.laungh(activity,amount,order);
                    }
                    //微信
                    else if( paymentType+1 == 2) {
                        WXPayActivity.laungh(activity,order);
                    }
                    //余额
                    else if( paymentType+1 ==3 ){
                        // Balance payment goes straight to the success screen with no further
                        // payment step run on the client.
                        PaySuccessActivity.laungh(activity,"支付成功",order.getOrder_type(),order.getOrder_id());
                    }
                }
            }
        });
    }

    /**
     * Fills the labels, current balance and payment list, then derives the payable amount from the
     * nanny price and member discount. It needs the ButterKnife fields, allUserInfo and myformat
     * to be set first, as onCreate does.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("确认订单");
        priceText = (TextView) findViewById(R.id.price_tv);
        TextView nanny_name_tv = (TextView) findViewById(R.id.nanny_name_tv);
        TextView nanny_price_tv = (TextView) findViewById(R.id.nanny_price_tv);
        phoneEditText = (EditText) findViewById(R.id.phone_et);
        nameEditText = (EditText) findViewById(R.id.name_et);
        remarkEditText = (EditText) findViewById(R.id.remark_et);
        TextView balance_tv = (TextView) findViewById(R.id.balance_tv);
        balance_tv.setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        nanny_name_tv.setText(nannyDetail.getManager().getNameX());
        nanny_price_tv.setText(nannyDetail.getPrice() + "元");
        amount = nannyDetail.getPrice();
        // member_discount is a percentage string; "100" means full price, and in that branch
        // member_discount_tv keeps its layout text.
        if (allUserInfo.getMember_discount().equals("100")) { // 无折扣
            member_amout_tv.setText("无优惠");
            memberPrice = amount;
        } else {
            // Shown in tenths, e.g. "85" gives 8.5折.
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10, 1) + "折");
            double discount = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100, 2);
            // The deduction is rounded to two decimals through myformat before use. For example,
            // "85" on a price of 200 gives a rate of 0.85 and a deduction of 0.15 × 200 = 30.00,
            // so memberPrice becomes 170.
            double disCountAmount = Double.valueOf(myformat.format(ArithmeticUtils.mul(1 - discount, amount)));
            member_amout_tv.setText("-" + myformat.format(disCountAmount));
            memberPrice =ArithmeticUtils.sub(amount, disCountAmount);
            amount = memberPrice;
        }
        priceText.setText("￥" + amount);
    }

    /**
     * Starts this screen with the nanny detail as a Serializable extra under the key onCreate
     * reads back.
     */
    public static void laungh(Context context, NannyDetailInfo nannyDetailInfo) {
        Intent intent = new Intent(context, BabyNannyPayActivity.class);
        intent.putExtra("nannyDetailInfo", nannyDetailInfo);
        context.startActivity(intent);
    }

    /**
     * Opens the coupon picker with the loaded list and the current selection, and does nothing
     * until putCouponList has supplied at least one coupon. The picker's reply arrives in
     * onActivityResult under request code 1.
     */
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        if (coupons == null || coupons.size() == 0) return;
        Intent CheckCouponIntent = new Intent(activity, CheckCouponActivity.class);
        CheckCouponIntent.putExtra("couponInfoList", coupons);
        CheckCouponIntent.putExtra("index", selectedCouponIndex);
        startActivityForResult(CheckCouponIntent, 1);
    }

    @Override
    public void dissmissProgress(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && data != null) {
            // Starts from memberPrice so only the newly chosen coupon applies.
            amount = memberPrice;
            int index = data.getExtras().getInt("index");
            selectedCouponIndex = index;
            // -1 removes the coupon and shows the plain member price.
            if(index == -1){
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceText.setText(amount+"");
                return;
            }
            CouponInfo couponInfo = coupons.get(index);
            coupon_name_tv.setText(couponInfo.getName());
            if (couponInfo.getType() == 1) {//1：代金  2 ：折扣
                coupon_amout_tv.setText("-" + couponInfo.getAmount());
                // A voucher subtracts its face value directly, e.g. 20 off 170 leaves 150.
                amount = ArithmeticUtils.sub(amount, Double.valueOf(couponInfo.getAmount()));
            } else {
                // For a discount coupon the amount is in tenths, e.g. "9" gives a rate of 1 − 0.9
                // = 0.1, so on 170 it deducts 17.00 and leaves 153.
                double deductionRate = 1 - ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2);
                double disCount = ArithmeticUtils.mul(deductionRate, amount, 2);
                coupon_amout_tv.setText("-" + myformat.format(disCount));
                amount = ArithmeticUtils.sub(amount, disCount);
            }
            //金额不能小于0
            if(amount < 0 ){
                amount = 0;
            }
            priceText.setText(amount+"");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn://支付
                submitOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_nanny_pay);

        CommonUtil.keyboardHide(activity);

        loginUser = MyApplication.getInstance().readLoginUser();
        nannyDetail = (NannyDetailInfo) getIntent().getSerializableExtra("nannyDetailInfo");
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponRequester = new CouponListLoader(BabyNannyPayActivity.this);
        myformat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        if(nannyDetail.getPrice() !=0){
            couponRequester.requestCouponList(activity, 4, nannyDetail.getHospital_id(), nannyDetail.getPrice()+"");
        }
        initViews();
        bindview();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> list) {
        this.coupons = list;
        if(list.size() !=0){
            coupon_amout_tv.setText(coupons.size()+"张可用优惠券");
        }else{
            coupon_amout_tv.setText("暂无优惠券");
        }

    }

    @Override
    public void showProgress() {
        // Stores the dialog so dissmissProgress can cancel it later.
        progressDialog = LoadingDialog.showDialog(activity);
    }

    /**
     * Fixed three-row list of payment methods in which the row position is the paymentType value.
     * Tapping a row stores that position and redraws, so the check mark moves to it.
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            PaymentViewHolder holder;
            // Rows are inflated once and then reused through the holder kept in the view tag.
            if (view == null) {
                holder = new PaymentViewHolder();
                view = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.icon = (ImageView) view.findViewById(R.id.pay_img);
                holder.nameText = (TextView) view.findViewById(R.id.pay_name_tv);
                holder.checkIcon = (ImageView) view.findViewById(R.id.yes_img);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                holder = (PaymentViewHolder) view.getTag();
            }

            if (position == 0) {
                holder.icon.setImageResource(R.drawable.alipay_icon);
                holder.nameText.setText("支付宝支付");
            } else if (position == 1) {
                holder.icon.setImageResource(R.drawable.weixin_icon);
                holder.nameText.setText("微信支付");
            }else if (position == 2) {
                holder.icon.setImageResource(R.drawable.balancepay_icon);
                holder.nameText.setText("余额支付");
            }

            if (paymentType == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // The listener is reset on every bind, so a recycled row always reports its current
            // position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }

        class PaymentViewHolder {
            TextView nameText;
            ImageView icon;
            ImageView checkIcon;
            View itemLayout;
        }
    }
}
