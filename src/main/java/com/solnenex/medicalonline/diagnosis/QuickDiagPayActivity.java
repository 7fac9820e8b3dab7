/*
 * Confirms and pays for a quick-diagnosis order. It shows the price passed to launch, applies the
 * logged-in member's discount, lets the user pick a coupon and one of three payment methods, and
 * then posts the order. payPrice is rebuilt in steps: initPriceViews sets it from the price string
 * and the member discount and keeps that base in memberPrice. onActivityResult restarts from
 * memberPrice and subtracts the chosen coupon. submitOrder sends the coupon and payment choice and
 * opens a payment screen, or goes straight to the success page when payPrice is 0. Coupons arrive
 * asynchronously through the CouponListCallback methods.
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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.CouponListCallback;
import com.solnenex.medicalonline.service.CouponListLoader;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.AppStateHelper;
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

public class QuickDiagPayActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    /**
     * Amount still to pay after the member discount and any coupon; it is shown in priceTv and
     * compared with 0 once the order is created.
     */
    private double payPrice;
    /**
     * Created in onCreate with US symbols, so formatted amounts use '.' and can be parsed back by
     * Double.valueOf.
     */
    private DecimalFormat decimalFormat;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        RequestParams params=new RequestParams();
        String path= ApiUrls.CREATE_ORDER_URL;
        params.put("member_id",loginUser.getId());
        params.put("token",loginUser.getToken());
        params.put("inquiry_id",inquiryId);
        params.put("number",1);
        // The type sent is the row position plus one, so row 0 (支付宝) sends 1, row 1 (微信) sends 2
        // and row 2 (余额) sends 3.
        params.put("payment_type",selectedPayment+1);
        params.put("order_type",5);
        // -2 means no coupon was ever picked and -1 means the user chose none; only a real index
        // adds coupon_id.
        if(couponIndex!=-2&&couponIndex!=-1){
            params.put("coupon_id",coupons.get(couponIndex).getId());
        }
        String postUrl=path+"?"+params;
        ManGoHttpClient.post(path, params, new JsonHttpResponseHandler(){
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
                UrlUtil.getObjectData(response);
                String data=UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object= JSON.parseObject(data);
                // A non-zero errCode shows the server's msg and stops before the order data is
                // read.
                if(object.getIntValue("errCode")!=0){
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(object.getIntValue("errCode") == 0){
                    OrderNoInfo orderNoInfo=JSON.parseObject(object.getString("data"),OrderNoInfo.class);
                    if(payPrice==0){ //直接支付成功
                        PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                        return;
                    }
                    // The inquiry id is saved through AppStateHelper before a payment screen
                    // opens. Balance payment (type 3) goes to the success page as soon as the
                    // order is created.
                    AppStateHelper.putDiagId(activity,inquiryId);
                    if((selectedPayment+1)==1){
                        PayDemoActivity.laungh(activity,payPrice,orderNoInfo);
                    }else if((selectedPayment+1)==2){
                        WXPayActivity.laungh(activity,orderNoInfo);
                    }else if((selectedPayment+1)==3){
                        PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                    }
                }
            }
        });
    }

    private TextView onePriceTv;
    private TextView priceTv;
    private void initPriceViews() {
        TextView action_bar_text=findViewById(R.id.action_bar_text);
        action_bar_text.setText("确认下单");
        onePriceTv=findViewById(R.id.one_price_tv);
        priceTv=findViewById(R.id.price_tv);
        paymentListView=findViewById(R.id.paymentListView);
        paymentAdapter=new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        TextView balance_tv=findViewById(R.id.balance_tv);
        balance_tv.setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");
        onePriceTv.setText(price+"元");
        payPrice=Double.valueOf(price);
        double memberDiscountDouble;
        // A member_discount of "100" means full price; any other value is read as a percentage.
        // Example: "85" shows 8.5折 and keeps 0.85, so 0.15 of a price of 100 is shown as -15.00,
        // and memberPrice and payPrice become 85.00.
        if(allUserInfo.getMember_discount().equals("100")){
            member_amout_tv.setText("无优惠");
            memberPrice=payPrice;
        }else{
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),10,1)+"折");
            memberDiscountDouble=ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),100,2);
            double memberDiscountAmout=1-memberDiscountDouble;
            // The discount amount is rounded to two places through decimalFormat before it is
            // subtracted, so the shown and subtracted amounts agree.
            double memberDiscountAmoutDouble=Double.valueOf(decimalFormat.format(ArithmeticUtils.mul(memberDiscountAmout,payPrice)));
            member_amout_tv.setText("-"+decimalFormat.format(memberDiscountAmoutDouble));
            memberPrice=ArithmeticUtils.sub(payPrice,memberDiscountAmoutDouble);
            payPrice=memberPrice;
        }
        priceTv.setText(payPrice+"￥");
    }

    /**
     * -2 until the coupon screen returns; after that it is -1 for no coupon, or an index into
     * coupons.
     */
    private int couponIndex=-2;
    /**
     * 可用优惠券列表
     */
    ArrayList<CouponInfo> coupons;
    /**
     * Starts the screen with the inquiry id and the price as a string. onCreate parses the price
     * with Double.valueOf, so it must hold a number.
     */
    public static void launch(Context context,int id,String price){
        Intent intent=new Intent(context,QuickDiagPayActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("price",price);
        context.startActivity(intent);
    }
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        // Opens the picker only once coupons have arrived and the list is non-empty. The current
        // index is passed along, and the choice comes back in onActivityResult.
        if(coupons!=null&&coupons.size()!=0) {
            Intent intent = new Intent(activity, CheckCouponActivity.class);
            intent.putExtra("couponInfoList", coupons);
            intent.putExtra("index", couponIndex);
            startActivityForResult(intent, 1);
        }
    }
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    /**
     * Price after the member discount only; every coupon choice restarts from it, so coupons never
     * stack.
     */
    private double memberPrice;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled, whatever the request code, and a missing data Intent is
        // ignored.
        if (resultCode == 1) {
            if (data == null) {
                return;
            }
            // Starting again from memberPrice removes any earlier coupon before the new one is
            // applied.
            payPrice=memberPrice;
            int index = data.getExtras().getInt("index");
            couponIndex=index;
            if(index==-1){
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceTv.setText(payPrice+"");
            }else{
                CouponInfo couponInfo=coupons.get(index);
                coupon_name_tv.setText(couponInfo.getName());
                double coupon_discount_amout=0;
                // Type 1 subtracts a fixed amount: with memberPrice 85 and amount "10", payPrice
                // becomes 75.
                if(couponInfo.getType()==1) {
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    coupon_discount_amout =Double.valueOf(couponInfo.getAmount());
                    payPrice=ArithmeticUtils.sub(payPrice, coupon_discount_amout);
                }else{
                    // Other types read the amount as tenths of the price to pay. Amount "9" gives
                    // 1 - 0.90 = 0.10, so 8.50 is taken off 85, leaving 76.50.
                    double coupon_amout=1-ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()),10,2);
                    coupon_discount_amout=ArithmeticUtils.mul(coupon_amout,payPrice,2);
                    coupon_amout_tv.setText("-" + decimalFormat.format(coupon_discount_amout));

                    payPrice=ArithmeticUtils.sub(payPrice,coupon_discount_amout);
                }
                // A fixed coupon larger than the price is clamped to 0, which makes submitOrder
                // skip payment.
                if(payPrice<0){
                    payPrice=0;
                }
                priceTv.setText(payPrice+"");
            }
        }
    }
    private UserInfo loginUser;
    private Dialog progressDialog;
    private AllUserInfo allUserInfo;
    private CouponListLoader couponService;

    private int inquiryId;
    String price;
    /**
     * Index of the chosen payment row, from 0 to 2; the first row is selected at start.
     */
    private int selectedPayment=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_diag_pay);
        loginUser= MyApplication.getInstance().readLoginUser();
        Intent intent=getIntent();
        inquiryId=intent.getIntExtra("id",0);
        price=intent.getStringExtra("price");
        // ButterKnife must bind before initPriceViews, which writes to the bound
        // member_discount_tv and member_amout_tv.
        ButterKnife.bind(activity);
        allUserInfo= MyApplication.getInstance().readAllUserInfo();
        couponService=new CouponListLoader(this);
        // decimalFormat must exist before initPriceViews formats the member discount.
        decimalFormat=new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // Coupons are requested only for a non-zero price. Otherwise coupons stays null and
        // tapping the coupon row does nothing.
        if(Double.valueOf(price)!=0) {
            couponService.requestCouponList(activity, 5, 0, price);
        }
        initPriceViews();
        bindview();
    }
    @Override
    public void putCouponList(ArrayList<CouponInfo> couponsInfos) {
        this.coupons = couponsInfos;
        if(coupons.size()!=0){
            coupon_amout_tv.setText(coupons.size()+"张可用优惠券");
        }else{
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    /**
     * Pairs with showProgress, which sets progressDialog. Any error text is shown as a toast
     * before the dialog is cancelled.
     */
    @Override
    public void dissmissProgress(String error) {
        if(!TextUtils.isEmpty(error)){
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:
                submitOrder();
                break;
        }
    }
    class PaymentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The three rows are fixed, and getView fills each one by its position.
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
            if(convertView==null){
                paymentViewHolder=new PaymentViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.payment_item_layout,null);
                paymentViewHolder.payImage=convertView.findViewById(R.id.pay_img);
                paymentViewHolder.payNameTv=convertView.findViewById(R.id.pay_name_tv);
                paymentViewHolder.yesImage=convertView.findViewById(R.id.yes_img);
                paymentViewHolder.itemLayout=convertView.findViewById(R.id.item_ll);
                convertView.setTag(paymentViewHolder);
            }else{
                paymentViewHolder= (PaymentViewHolder) convertView.getTag();
            }
           if(position==0){
               paymentViewHolder.payImage.setImageResource(R.drawable.alipay_icon);
               paymentViewHolder.payNameTv.setText("支付宝支付");
            }else if(position==1){
               paymentViewHolder.payImage.setImageResource(R.drawable.weixin_icon);
               paymentViewHolder.payNameTv.setText("微信支付");
            }else if(position==2){
               paymentViewHolder.payImage.setImageResource(R.drawable.balancepay_icon);
               paymentViewHolder.payNameTv.setText("余额支付");
            }
           if(selectedPayment==position){
               paymentViewHolder.yesImage.setVisibility(View.VISIBLE);
           }else{
               paymentViewHolder.yesImage.setVisibility(View.GONE);
           }
           // Tapping a row stores its position and redraws every row so the check mark moves. The
           // listener is reset on each bind so recycled rows stay correct.
           paymentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   selectedPayment=position;
                   paymentAdapter.notifyDataSetChanged();
               }
           });
            return convertView;
        }
        class PaymentViewHolder {
            ImageView payImage;
            TextView payNameTv;
            ImageView yesImage;
            View itemLayout;
        }
    }
}
