/*
 * Confirms and pays for an order tied to the inquiry, answerer and hospital ids passed in through
 * launch. onCreate reads those extras and the stored user data, starts a coupon request, and works
 * out the shown price from a base of 1 minus the member discount. CouponListLoader answers through
 * showProgress, putCouponList and dissmissProgress. The coupon row opens CheckCouponActivity, and
 * onActivityResult recomputes the price from memberPrice for the chosen coupon. The pay button
 * posts the order with the selected coupon and the payment row chosen in AuditPaymentAdapter, then
 * opens the screen for that payment method with the returned order.
 */
package com.solnenex.medicalonline.diagnosis;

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

public class OneAuditActivity extends BaseActivity implements View.OnClickListener, CouponListCallback{


    /**
     * Filled by OneAuditActivity_ViewBinding during ButterKnife.bind in onCreate. These five views
     * are null until then, so every method that writes to them must run after binding.
     */
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;

    private AllUserInfo userInfo;
    /**
     * Index into couponList of the chosen coupon. -2 means the picker has not returned yet, and -1
     * means the user chose no coupon; submitPayment sends coupon_id only for other values. The
     * index is also passed to CheckCouponActivity as the current selection.
     */
    private int selectedCouponIndex = -2;
    /**
     * Set by putCouponList and null until the coupon request answers, which coupon() checks before
     * opening the picker.
     */
    ArrayList<CouponInfo> couponList;
    private ListView4ScrollView paymentListView;
    private AuditPaymentAdapter paymentAdapter;

    private Dialog progressDialog;
    private CouponListLoader couponRequester;
    private DecimalFormat priceFormat;
    /**
     * currentPrice is the price shown after member and coupon discounts. memberPrice keeps the
     * price after the member discount alone, so a new coupon choice restarts from it.
     */
    private double currentPrice;
    private double memberPrice;

    /**
     * Row position chosen in AuditPaymentAdapter (0, 1 or 2), sent to the server as 1, 2 or 3.
     */
    private int paymentType=0;
    private UserInfo loginUser;
    private int inquiryId;
    private int answererId;
    private int hospitalId;

    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    /**
     * Posts the order. On errCode 0 it parses the returned data into OrderNoInfo and opens the
     * screen matching paymentType; a nonzero errCode shows the server's msg and launches nothing.
     */
    private void submitPayment() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.SUBMIT_ORDER_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("inquiry_id", inquiryId);
        params.put("hospital_id", hospitalId);
        params.put("doctor_id", answererId);
        params.put("number", 1);
        params.put("payment_type", paymentType+1);
        params.put("order_type", 6);
        // Skips both sentinel values, so an order without a coupon carries no coupon_id field.
        if(selectedCouponIndex!=-2 && selectedCouponIndex!=-1)
            params.put("coupon_id", couponList.get(selectedCouponIndex).getId());


        ManGoHttpClient.post(url, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
                                .show();
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
                                .show();
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        UrlUtil.getObjectData(response);
                        UrlUtil.getObjectData(response);
                        com.alibaba.fastjson.JSONObject ojData = JSON.parseObject(UrlUtil.getObjectData(response));
                        if (ojData.getIntValue("errCode") != 0) {
                            Toast.makeText(activity, ojData.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else if (ojData.getIntValue("errCode") == 0) {
                            OrderNoInfo orderNoInfo=JSON.parseObject(ojData.getString("data"),OrderNoInfo.class);
                            // paymentType + 1 matches the payment_type sent above. The third
                            // (balance) row goes straight to the success screen with the order's
                            // type and id.
                            if (paymentType + 1 == 1) {
                                PayDemoActivity.laungh(activity, 1.00,orderNoInfo);
                            } else if (paymentType + 1 == 2) {
                                WXPayActivity.laungh(activity,orderNoInfo);
                            } else if (paymentType + 1 == 3) {
                                PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                            }
                        }
                    }

                });
    }

    /**
     * Writes to bound views and formats with priceFormat, so it must run after binding and after
     * priceFormat and userInfo are set.
     */
    private void initPriceViews() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("确认订单");
        ((TextView)findViewById(R.id.balance_tv)).setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");

        paymentListView = (ListView4ScrollView) findViewById(com.solnenex.medicalonlineapp.R.id.paymentListView);
        paymentAdapter = new AuditPaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        currentPrice = Double.valueOf(1);
        // A member_discount of "100" means no discount, and other values are read as percentages.
        // For example, "85" shows 85/10 = 8.5 in the label and gives a rate of 85/100 = 0.85. The
        // saving is then (1 - 0.85) * 1 = 0.15, so memberPrice becomes 1 - 0.15 = 0.85.
        if (userInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            memberPrice = currentPrice;
        } else {
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()), 10, 1) + "折");
            double discount=ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()),100,2);
            double myDiscount=ArithmeticUtils.mul(1-discount, currentPrice);
            // Rounds the saving to two decimals before subtracting, so the shown saving and the
            // amount taken off are the same number.
            double mydisc=Double.valueOf(priceFormat.format(myDiscount));
            member_amout_tv.setText("-" + priceFormat.format(mydisc));
            memberPrice = ArithmeticUtils.sub(currentPrice, mydisc);
            currentPrice=memberPrice;
        }
        price_tv.setText(currentPrice+"");
    }

    public static void launch(Context context, int inquiry_id, int answerer_id, int hospital_id) {
        Intent intent = new Intent(context, OneAuditActivity.class);
        intent.putExtra("inquiry_id", inquiry_id);
        intent.putExtra("answerer_id", answerer_id);
        intent.putExtra("hospital_id", hospital_id);
        context.startActivity(intent);
    }

    /**
     * Does nothing while coupons are still loading or when none exist. Otherwise it opens the
     * picker with request code 1, whose answer arrives in onActivityResult.
     */
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        if (couponList == null || couponList.size() == 0)
            return;

        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", couponList);
        intent.putExtra("index", selectedCouponIndex);
        startActivityForResult(intent, 1);
    }

    /**
     * Cancels the dialog created in showProgress, so the loader must call showProgress first. A
     * non-empty msg is shown as a toast before closing.
     */
    @Override
    public void dissmissProgress(String msg) {
        if(!TextUtils.isEmpty(msg))
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with data is handled. The request code is not checked.
        if (resultCode == 1) {
            if (data != null) {
                // Restarting from memberPrice keeps coupon savings from stacking when the user
                // picks coupons several times.
                currentPrice = memberPrice;
                selectedCouponIndex = data.getExtras().getInt("index");
                if (selectedCouponIndex == -1) {
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    price_tv.setText(currentPrice + "");
                } else {
                    CouponInfo couponInfo = couponList.get(selectedCouponIndex);
                    coupon_name_tv.setText(couponInfo.getName());
                    double couponDiscount=0;
                    // Type 1 coupons subtract a fixed amount. Other types carry a rate in tenths:
                    // for example, amount "8" on a price of 1 gives 8/10 = 0.8, a saving of (1 -
                    // 0.8) * 1 = 0.2 and a price of 0.8.
                    if (couponInfo.getType() == 1) {
                        coupon_amout_tv.setText("-" + couponInfo.getAmount());
                        couponDiscount= Double.valueOf(couponInfo.getAmount());
                    } else {
                        double discount = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2);
                        double couponDis =ArithmeticUtils.mul(1-discount, currentPrice, 2);
                        couponDiscount =couponDis;
                        coupon_amout_tv.setText("-" + priceFormat.format(couponDis));
                    }
                    currentPrice = ArithmeticUtils.sub(currentPrice, couponDiscount);
                    // A fixed coupon larger than the price would go negative (5 off 0.85 gives
                    // -4.15), so the price is floored at 0.
                    if(currentPrice < 0) {
                        currentPrice = 0;
                    }
                    price_tv.setText(currentPrice + "");
                }
            }
        }
    }

    /**
     * Fixed three-row list of payment methods. Rows are drawn only from their position, so getItem
     * and getItemId return placeholders.
     */
    class AuditPaymentAdapter extends BaseAdapter {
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(position == 0) {
                holder.icon.setImageResource(R.drawable.alipay_icon);
                holder.nameView.setText("支付宝支付");
            }else if(position == 1) {
                holder.icon.setImageResource(R.drawable.weixin_icon);
                holder.nameView.setText("微信支付");
            }else if(position == 2) {
                holder.icon.setImageResource(R.drawable.balancepay_icon);
                holder.nameView.setText("余额支付");
            }
            // The check mark shows only on the row equal to paymentType. The listener is
            // reattached on every call because recycled rows can move to another position.
            // notifyDataSetChanged redraws all rows so that the mark moves to the tapped one.
            holder.checkIcon.setVisibility(paymentType == position ? View.VISIBLE : View.GONE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Cached in the row's tag so that recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            ImageView icon;
            TextView nameView;
            ImageView checkIcon;
            View itemLayout;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_btn:
                submitPayment();
                break;
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_audit);
        Intent intent=getIntent();
        inquiryId=intent.getIntExtra("inquiry_id",0);
        answererId=intent.getIntExtra("answerer_id",0);
        hospitalId=intent.getIntExtra("hospital_id",0);
        loginUser = MyApplication.getInstance().readLoginUser();
        // Binding comes before initPriceViews and the coupon request, both of which write to bound
        // views.
        ButterKnife.bind(activity);
        userInfo = MyApplication.getInstance().readAllUserInfo();
        couponRequester = new CouponListLoader(this);
        // Always two decimals with a US '.' separator (0.15 gives "0.15", 0 gives "0.00"). This
        // lets formatted prices be parsed back with Double.valueOf whatever the device locale.
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        couponRequester.requestCouponList(activity,6,hospitalId,"1");
        initPriceViews();
        bindview();
    }

    /**
     * Called by CouponListLoader with the usable coupons. The coupon row shows their count, or a
     * no-coupons message when the list is empty.
     */
    @Override
    public void putCouponList(ArrayList<CouponInfo> list) {
        couponList = list;
        coupon_amout_tv.setText(couponList.size() != 0 ? couponList.size() + "张可用优惠券" : "暂无优惠券");
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }
}
