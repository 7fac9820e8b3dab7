/*
 * Lets a user pick a thank-you amount for a doctor, apply a member discount and an optional
 * coupon, choose one of three payment methods and submit an order. onCreate reads the doctor from
 * the launching Intent, binds views, asks CouponListLoader for coupons and applies the member
 * discount to amount. Each amount change goes through initCoupon, which clears the coupon choice,
 * requests coupons for the new amount and re-applies the discount. The loader answers through
 * putCouponList. A coupon is picked in CheckCouponActivity and comes back to onActivityResult.
 * submitOrder then posts amount, paymentType and couponIndex and opens the matching payment
 * screen.
 */
package com.solnenex.medicalonline.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.DoctorMainPage_Bean;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.dialog.SendMinDialog;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 送心意
 */

public class SendMindActivity extends BaseActivity implements View.OnClickListener,CouponListCallback {

    /**
     * Selected position in coupons. -2 means nothing chosen since the last amount change, -1 means
     * the user declined coupons, and only values from 0 up send a coupon_id.
     */
    private int couponIndex = -2;
    private CheckBox twoYuanCb,fiveYuanCb,tenYuanCb,moreYuanCb;
    private TextView moreMoneyTv;
    private EditText wordEt;
    private DecimalFormat decimalFormat;
    private CouponListLoader couponPresenter;
    /**
     * Last list delivered by putCouponList. It stays null until the loader answers, which coupon()
     * checks before opening the picker.
     */
    ArrayList<CouponInfo> coupons;
    private DoctorMainPage_Bean.DataBean.InfoBean expertInfo;
    private Dialog loadingDialog;

    /**
     * Puts the doctor under the "expertInfo" extra, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context, DoctorMainPage_Bean.DataBean.InfoBean expertInfo) {
        Intent intent = new Intent(context, SendMindActivity.class);
        intent.putExtra("expertInfo", expertInfo);
        context.startActivity(intent);
    }

    private UserInfo loginUser;

    /**
     * Amount payable, shown in price_tv and sent as "amount". It starts at the 2.00 option and is
     * rewritten by amount choices, the member discount and coupons.
     */
    private double amount = 2.00;
    /**
     * Amount after the member discount only. onActivityResult restarts from it, so a newly chosen
     * coupon replaces an earlier one instead of stacking on it.
     */
    private double discountedAmount;
    private AllUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mind2);
        CommonUtil.keyboardHide(activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        expertInfo = (DoctorMainPage_Bean.DataBean.InfoBean) getIntent().getSerializableExtra("expertInfo");
        // price_tv, member_amout_tv and the other bound fields are used by calculationMember
        // below, so binding has to come first.
        ButterKnife.bind(activity);
        userInfo=MyApplication.getInstance().readAllUserInfo();
        couponPresenter=new CouponListLoader(this);
        // Locale.US fixes '.' as the decimal separator, so formatted values parse back with
        // Double.valueOf in calculationMember.
        decimalFormat=new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // First coupon request, sent with amount "2". The hospital id must be a numeric string or
        // Integer.valueOf throws.
        couponPresenter.requestCouponList(activity, 2, Integer.valueOf(expertInfo.getHospital_id()), "2");

        // Runs before initViews, so the price initViews writes is already discounted.
        calculationMember();
        initViews();
        bindview();
    }

    /**
     * Applies userInfo's member discount, a percentage string where "100" means none. Example with
     * "85": the label shows 85/10 = 8.5 followed by 折. The reduction is (1 − 0.85) × 2.00,
     * formatted to 0.30 and shown as "-0.30", and discountedAmount and amount become 1.7.
     */
    public void calculationMember(){
        if(userInfo.getMember_discount().equals("100")){
            member_amout_tv.setText("无优惠");
            // With no discount, amount stays as it is and is only recorded as discountedAmount.
            discountedAmount=amount;
        }else {
            member_discount_tv.setText((ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()),10,1))+"折");

            double rateValue = ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()),100,2);
            // Formatting and parsing back rounds the reduction to two decimals before it is
            // subtracted.
            rateValue=Double.valueOf(decimalFormat.format(ArithmeticUtils.mul(1-rateValue,amount)));
            member_amout_tv.setText("-"+decimalFormat.format(rateValue));
            discountedAmount=ArithmeticUtils.sub(amount,rateValue);
            amount=discountedAmount;
            price_tv.setText(""+amount);
        }

    }
    private void initViews(){
        ((TextView)findViewById(R.id.action_bar_text)).setText("送心意");
        twoYuanCb=(CheckBox) findViewById(R.id.two_yuan_cb);
        fiveYuanCb=(CheckBox) findViewById(R.id.five_yuan_cb);
        tenYuanCb=(CheckBox) findViewById(R.id.ten_yuan_cb);
        moreYuanCb=(CheckBox) findViewById(R.id.more_yuan_cb);
        TextView expertTv=(TextView) findViewById(R.id.expert_tv);
        TextView expertTitleTv=(TextView) findViewById(R.id.expert_title_tv);
        CircleImageView userIconImg=(CircleImageView) findViewById(R.id.userIconImg);
        wordEt=(EditText) findViewById(R.id.word_et);
        moreMoneyTv=(TextView) findViewById(R.id.more_money_tv);
        TextView balanceTv=(TextView) findViewById(R.id.balance_tv);

        balanceTv.setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");
        price_tv.setText(""+amount);
        paymentListView=(ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter=new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        expertTv.setText(expertInfo.getManager().getName());
		String departmentName = "";
		// Each department name is appended after a space, so two departments give " A B", and the
		// line reads " A B/title".
		for (DoctorMainPage_Bean.DataBean.InfoBean.DepartmentsBean departmentsBean:expertInfo.getDepartments()){
			departmentName= departmentName+" "+departmentsBean.getName();
		}
        expertTitleTv.setText(departmentName+"/"+expertInfo.getTitle());
        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL +expertInfo.getManager().getAvatar(), userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
    }
    /**
     * All four amount rows, the pay button and the back arrow are routed to onClick.
     */
    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.two_yuan_ll).setOnClickListener(this);
        findViewById(R.id.five_yuan_ll).setOnClickListener(this);
        findViewById(R.id.ten_yuan_ll).setOnClickListener(this);
        findViewById(R.id.more_yuan_ll).setOnClickListener(this);

    }

    /**
     * Picks amount option type: 0 = 2.00, 1 = 5.00, 2 = 10.00, 3 = custom. It keeps one checkbox
     * ticked, then recomputes coupons and the discount through initCoupon.
     */
    public void checkMoney(int type){
        twoYuanCb.setChecked(false);
        fiveYuanCb.setChecked(false);
        tenYuanCb.setChecked(false);
        moreYuanCb.setChecked(false);
        switch (type){
            case 0:
                amount = 2.00;
                twoYuanCb.setChecked(true);
                break;
            case 1:
                amount=5.00;
                fiveYuanCb.setChecked(true);
                break;
            case 2:
                amount=10.00;
                tenYuanCb.setChecked(true);
                break;
            case 3:
                // moreMoneyTv holds either the "更多" placeholder or a value such as "20元" written
                // by showAmountDialog. Dropping the last character turns "20元" into 20.0, while
                // the placeholder gives 0, which submitOrder refuses.
                String moneyStr=moreMoneyTv.getText().toString().trim();
                if(moneyStr.equals("更多")){
                    amount=0;
                }else {
                    amount=Double.valueOf(moneyStr.substring(0,moneyStr.length()-1));
                }
                moreYuanCb.setChecked(true);
                // The dialog opens on every pick of option 3 so the custom amount can be changed.
                // Its confirm runs initCoupon again.
                showAmountDialog();
                break;
        }
        initCoupon();
    }

    /**
     * Posts the order. payment_type is paymentType + 1, so rows 0, 1 and 2 send 1, 2 and 3. With
     * errCode 0, the returned order id is stored through AppStateHelper and the screen for that
     * type opens. Type 3 goes straight to PaySuccessActivity with no further payment step.
     */
    private void submitOrder() {
        // Zero comes from the untouched custom option or from a coupon that covers the whole
        // price.
        if(amount==0){
            Toast.makeText(activity,"请选择或输入答谢金额",Toast.LENGTH_SHORT).show();
            return;
        }
        final String wordStr=wordEt.getText().toString().trim();
        RequestParams requestParams=new RequestParams();
        String url= ApiUrls.CREATE_ORDER_URL;
        requestParams.put("member_id",loginUser.getId());
        requestParams.put("token",loginUser.getToken());
        requestParams.put("doctor_id",expertInfo.getId());
        requestParams.put("service_id",expertInfo.getDonate_id());
        requestParams.put("hospital_id",expertInfo.getHospital_id());
        requestParams.put("amount",amount);
        requestParams.put("payment_type",(paymentType+1));
        requestParams.put("order_type",2);
        requestParams.put("number",1);
        // Only a real index sends coupon_id. -2 and -1 both mean no coupon.
        if(couponIndex!=-2&&couponIndex!=-1) {
            requestParams.put("coupon_id",coupons.get(couponIndex).getId());
        }
        // The note text travels as {"message": ...} in the "info" parameter.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("message",wordStr);
        requestParams.put("info",jsonObject);
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                JSONObject statusJSONObject=com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and stops, so no payment screen opens.
                if(statusJSONObject.getIntValue("errCode")!=0){
                    Toast.makeText(activity,statusJSONObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(statusJSONObject.getIntValue("errCode") == 0){
                    OrderNoInfo orderNoInfo= com.alibaba.fastjson.JSON.parseObject(statusJSONObject.getString("data"),OrderNoInfo.class);
                    //支付
                    AppStateHelper.putFromSendMind(activity,orderNoInfo.getOrder_id());
                    if((paymentType+1)==1){
                        PayDemoActivity.laungh(activity,amount,orderNoInfo);
                    }else if((paymentType+1)==2){
                        WXPayActivity.laungh(activity,orderNoInfo);
                    }else if((paymentType+1)==3){
                        PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                    }
                }
            }
        });
        }

    /**
     * Asks for a custom amount. A value over 100 is refused with a toast and the dialog stays
     * open. Otherwise amount and the label are updated, coupons and the discount are recomputed,
     * and the dialog closes.
     */
    private void showAmountDialog() {
        final SendMinDialog amountDialog=new SendMinDialog(activity);
        amountDialog.showDialog(new SendMinDialog.PriceListener() {
            @Override
            public void confrim(String amountStr) {
                if(Double.valueOf(amountStr)>100){
                    Toast.makeText(activity,"金额超出,请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                amount=Double.valueOf(amountStr);
                // The 元 suffix added here is what checkMoney strips off when option 3 is picked
                // again.
                moreMoneyTv.setText(amountStr+"元");
                initCoupon();
                amountDialog.hideDialog();
            }
        });
    }

    /**
     * Index 0..2 of the ticked payment row.
     */
    private int paymentType=0;//支付类型
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    /**
     * Always three rows, told apart only by position. Positions 0, 1 and 2 match payment types 1,
     * 2 and 3 sent by submitOrder.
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
            PaymentAdapter.PaymentViewHolder paymentViewHolder;
            // A recycled row brings its holder in the tag, so findViewById runs only when a row is
            // first inflated.
            if(convertView==null){
                paymentViewHolder=new PaymentAdapter.PaymentViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.payment_item_layout,null);
                paymentViewHolder.payImg= (ImageView) convertView.findViewById(R.id.pay_img);
                paymentViewHolder.payNameTv= (TextView) convertView.findViewById(R.id.pay_name_tv);
                paymentViewHolder.yesImg= (ImageView) convertView.findViewById(R.id.yes_img);
                paymentViewHolder.itemLayout= convertView.findViewById(R.id.item_ll);
                convertView.setTag(paymentViewHolder);
            }else {
                paymentViewHolder= (PaymentAdapter.PaymentViewHolder) convertView.getTag();
            }
            if(position==0){
                paymentViewHolder.payImg.setImageResource(R.drawable.alipay_icon);
                paymentViewHolder.payNameTv.setText("支付宝支付");
            }else if(position==1){
                paymentViewHolder.payImg.setImageResource(R.drawable.weixin_icon);
                paymentViewHolder.payNameTv.setText("微信支付");
            }else if(position==2){
                paymentViewHolder.payImg.setImageResource(R.drawable.balancepay_icon);
                paymentViewHolder.payNameTv.setText("余额支付");
            }

            // Only the row equal to paymentType shows the tick.
            if(paymentType==position){
                paymentViewHolder.yesImg.setVisibility(View.VISIBLE);
            }else {
                paymentViewHolder.yesImg.setVisibility(View.GONE);
            }
            // Tapping a row makes it the payment type and redraws the list so the tick moves
            // there.
            paymentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentType=position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;


        }
        class PaymentViewHolder{
            ImageView payImg,yesImg;
            TextView payNameTv;
            View itemLayout;
        }
    }
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;

    /**
     * Handles the clicks registered in bindview.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.two_yuan_ll:checkMoney(0);break;
            case R.id.five_yuan_ll:checkMoney(1);break;
            case R.id.ten_yuan_ll:checkMoney(2);break;
            case R.id.more_yuan_ll:checkMoney(3);break;
            case R.id.pay_btn:submitOrder();break;
            case R.id.backIV:finish();break;
        }

    }

    /**
     * CouponListCallback method. It keeps the dialog so dissmissProgress can close it.
     */
    @Override
    public void showProgress() {
        loadingDialog = LoadingDialog.showDialog(activity);
    }

    /**
     * Shows msg if it is not empty, then closes the dialog from showProgress, which must have run
     * first.
     */
    @Override
    public void dissmissProgress(String msg) {
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
        loadingDialog.cancel();
    }

    /**
     * Entry point after any amount change. It clears the coupon choice, requests coupons for the
     * new amount (5.0 is sent as "5.0"), re-applies the member discount and shows the price.
     */
    public void initCoupon() {
        couponIndex=-2;
        coupon_name_tv.setText("");
        couponPresenter.requestCouponList(activity, 2,Integer.valueOf(expertInfo.getHospital_id()), amount+"");
        calculationMember();
        price_tv.setText(""+amount);

    }

    /**
     * Keeps the list for coupon() and onActivityResult and shows either the count of usable
     * coupons or that none exist.
     */
    @Override
    public void putCouponList(ArrayList<CouponInfo> couponInfoList) {
        coupons=couponInfoList;
        if(coupons.size()!=0){
            coupon_amout_tv.setText(coupons.size()+"张可用优惠券");
        }else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    /**
     * Opens the picker only when coupons exist. It passes the list and the current index, and the
     * answer returns through onActivityResult.
     */
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        if(coupons==null||coupons.size()==0){
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList",coupons);
        intent.putExtra("index",couponIndex);
        startActivityForResult(intent,1);
    }

    /**
     * Only resultCode 1 with data is handled. A type 1 coupon subtracts its fixed amount. Other
     * types are rates in tenths: "9" on 10.00 gives 9/10 = 0.9, a reduction of (1 − 0.9) × 10.00 =
     * 1.00, and a price of 9.0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1){
            if(data!=null){
                // Starting again from the member-discounted amount keeps earlier coupon picks from
                // adding up.
                amount = discountedAmount;
                couponIndex=data.getExtras().getInt("index");
                if(couponIndex==-1){
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    price_tv.setText(amount+"");
                }else {
                    CouponInfo couponInfo=coupons.get(couponIndex);
                    coupon_name_tv.setText(couponInfo.getName());
                    double couponDiscountedAmount;

                    if(couponInfo.getType()==1){
                        coupon_amout_tv.setText("-" + couponInfo.getAmount());
                        couponDiscountedAmount=Double.valueOf(couponInfo.getAmount());
                    }else {
                        double rateValue = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()),10,2);
                        rateValue= ArithmeticUtils.mul(1-rateValue,amount,2);
                        coupon_amout_tv.setText("-" + decimalFormat.format(rateValue));
                        couponDiscountedAmount=rateValue;
                    }
                    amount=ArithmeticUtils.sub(amount,couponDiscountedAmount);
                    // A coupon larger than the price leaves 0, which submitOrder then refuses.
                    if(amount<0){
                        amount=0;
                    }
                    price_tv.setText(amount+"");
                }
            }
        }
    }
}
