/*
 * Runs the order screen for a post-hospital guidance service bought by the day from one doctor.
 * The screen opens through launch, which passes the doctor and service beans. onCreate reads them,
 * binds views and starts pricing with putPrice. Each change of day count reprices the order: the
 * base price times the days, less any member discount, with the coupon list reloaded. A coupon
 * picked on the result screen is then taken off the price after the member discount. The pay
 * button needs a chosen patient and a bed number. It then either hands a JSON order to the WeChat
 * helper or posts the order through submitOrder and sends the user to the payment step that
 * matches the chosen type.
 */
package com.solnenex.medicalonline.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.DoctorMainPage_Bean;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 院后指导服务下单界面
 */

public class HospGuidanceActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {


    /**
     * Amount payable right now, the same value the price field shows; the member discount and the
     * coupon both write to it.
     */
    private double totalAmount;
    /**
     * Price after the member discount and before any coupon; onActivityResult resets totalAmount
     * to this value, so picking a second coupon replaces the first one instead of adding to it.
     */
    private double originalAmount;
    private UserInfo loginUser;
    private DoctorMainPage_Bean.DataBean.InfoBean expertInfo;
    private DoctorMainPage_Bean.DataBean.ServicesBean servicesInfo;
    private TextView onePriceTv;
    private TextView priceTv;
    private TextView expertTv;
    private TextView hospitalEt;
    private TextView departmentEt;
    private TextView bedNoEt;
    private TextView dayNumberTv;
    /**
     * Coupon choice: -2 means nothing chosen since the last reprice, -1 means the user declined
     * coupons, and 0 or more is a position in coupons; only a position of 0 or more sends
     * coupon_id.
     */
    private int couponIndex = -2;
    /**
     * Number of service days, never below 1, because the minus button refuses to go lower.
     */
    private int dayCount = 1;
    /**
     * Row of the chosen payment method, 0 to 2; the server's payment_type is this value plus one.
     */
    private int paymentIndex = 0;
    private Dialog progressDialog;

    /**
     * Called after initViews in onCreate; the activity handles every one of these clicks in
     * onClick.
     */
    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.sub_img).setOnClickListener(this);
        findViewById(R.id.add_img).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * Replaced on each successful non-empty patient response; MemberAdapter reads this field on
     * every call, so a newer list shows the next time the popup opens.
     */
    private List<DiagPeopleInfo> patients = new ArrayList<>();

    /**
     * Fetches the logged-in user's patients with their member id and token; called from onResume,
     * so a patient added on the add-patient screen is listed on return.
     */
    private void loadPatients(){

        RequestParams params = new RequestParams();
        String url = ApiUrls.PATIENT_LIST;
        params.put("member_id",loginUser.getId());
        params.put("token",loginUser.getToken());
        // 实例化异步连接类
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only the result on the next line is used.
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode is a server-side refusal; its msg is shown and the current
                // list is kept.
                if( json.getIntValue("errCode")!=0){
                    Toast.makeText(activity,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if( json.getIntValue("errCode")==0){
                    List<DiagPeopleInfo> lists = JSON.parseArray(json.getString("data"),DiagPeopleInfo.class);
                    // An empty or missing list leaves the earlier patients unchanged rather than
                    // clearing them.
                    if(lists==null||lists.size()==0){
                    }else{
                        patients = (lists);
                    }
                }
            }
        });
    }

    /**
     * The extra keys must match the ones onCreate reads; both beans go through
     * getSerializableExtra there.
     */
    public static void launch(Context context,
                              DoctorMainPage_Bean.DataBean.InfoBean expertInfo,
                              DoctorMainPage_Bean.DataBean.ServicesBean servicesInfo){
        Intent intent = new Intent(context, HospGuidanceActivity.class);
        intent.putExtra("expertInfo",expertInfo);
        intent.putExtra("servicesInfo",servicesInfo);
        context.startActivity(intent);
    }

    /**
     * Posts the order and then chooses the payment path; onClick has already checked that a
     * patient is selected, but the bed number is checked here again because this is the path that
     * is not WeChat.
     */
    private void submitOrder() {
        // 申请院后指导
        final String hospital = hospitalEt.getText().toString().trim();
        final String department = departmentEt.getText().toString().trim();
        final String bedNo = bedNoEt.getText().toString().trim();
        // Bed number is the only required text field; hospital and department come prefilled from
        // the doctor's data and may be empty.
        if( !StringUtils.isNotBlank(bedNo)){
            Toast.makeText(activity,"请输入床号",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        String url =ApiUrls.CREATE_ORDER;
        params.put( "member_id" , loginUser.getId());
        params.put( "token" , loginUser.getToken());
        params.put( "doctor_id" , expertInfo.getId()+"");
        params.put( "service_id" , servicesInfo.getId());
        // The amount sent is the text in the price field, so it already includes the member
        // discount or coupon and must stay a plain number string.
        params.put( "amount" , priceTv.getText().toString().trim());
        params.put( "payment_type" , paymentIndex+1);
        // Order type 2 is the value this screen always uses; the same constant appears in the
        // WeChat JSON in onClick.
        params.put( "order_type" , 2);
        params.put( "number" , dayCount);
        // Skips both -2 (no choice yet) and -1 (declined); any other value indexes coupons, which
        // has been loaded by then because a choice could only be made from that list.
        if( couponIndex!=-2&&couponIndex!=-1)
            params.put(  "coupon_id" , coupons.get(couponIndex).getId());

        // Extra order details travel as one nested JSON object under info; days repeats number.
        com.alibaba.fastjson.JSONObject infoJson = new com.alibaba.fastjson.JSONObject();
        infoJson.put("hospital",hospital);
        infoJson.put("department",department);
        infoJson.put("bed_no",bedNo);
        infoJson.put("days",dayCount);

        params.put( "info" , infoJson);
        params.put( "patient_id" , patientId);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                if( json.getIntValue("errCode")!=0){
                    Toast.makeText(activity,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if( json.getIntValue("errCode")==0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(json.getString("data"), OrderNoInfo.class);

                    // A zero total, for example when a cash coupon is larger than the price and
                    // onActivityResult clamps it, needs no payment step and goes straight to the
                    // success page.
                    if(totalAmount==0){
                        PaySuccessActivity.laungh(activity,"支付成功", orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                    }else {
                        // paymentIndex plus one gives 1 for Alipay, 2 for WeChat and 3 for
                        // balance, matching the rows in PaymentAdapter.
                        if (paymentIndex + 1 == 1) {
                            // Charge channel 3 picks the PayUtils payment path; other channels go
                            // through PayDemoActivity with the displayed price parsed back to a
                            // double.
                            if (expertInfo.getCharge_channel_id() == 3) {
                                PayUtils.doAlipay(activity, orderNoInfo);
                            } else {
                                PayDemoActivity.laungh(activity, Double.valueOf(priceTv.getText().toString().trim()), orderNoInfo);
                            }
                        } else if (paymentIndex + 1 == 2) {
                            WXPayActivity.laungh(activity, orderNoInfo);
                        } else if (paymentIndex + 1 == 3) {
                            // 余额支付
                            PaySuccessActivity.laungh(activity,"支付成功", orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                        }
                    }
                }
            }
        });
    }

    /**
     * The list always has three fixed rows; its adapter also handles row taps.
     */
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    /**
     * Must run after ButterKnife.bind and after couponPresenter, allUserInfo and decimalFormat are
     * set, because the closing putPrice call uses all of them.
     */
    private void initViews() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("院后指导");

        onePriceTv = findViewById(R.id.one_price_tv);
        priceTv = findViewById(R.id.price_tv);
        expertTv = findViewById(R.id.expert_tv);
        hospitalEt = findViewById(R.id.hospital_et);
        departmentEt = findViewById(R.id.department_et);
        bedNoEt = findViewById(R.id.bed_no_et);
        dayNumberTv = findViewById(R.id.dayNumber_tv);
        /**
         * 余额
         */
        ((TextView)findViewById(R.id.balance_tv)).setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");

        paymentListView =  findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        onePriceTv.setText(servicesInfo.getPrice()+"元/天");
        expertTv.setText(expertInfo.getManager().getName());
        hospitalEt.setText(expertInfo.getHospital().getHospital());
        // Only the doctor's first department is shown; with none the field stays empty.
        List<DoctorMainPage_Bean.DataBean.InfoBean.DepartmentsBean> departList = expertInfo.getDepartments();
        String departmentName = "";
        if(departList!=null&&departList.size()>0){
            departmentName = departList.get(0).getName();
        }
        departmentEt.setText(departmentName);
        // Starts with one day to match the initial dayCount.
        putPrice(1);
    }
    @BindView(R.id.tv_patient)
    TextView tvPatient;

    /**
     * Shows the patient picker anchored to the bottom of the screen; it is built fresh each time,
     * so it reflects the current patients list.
     */
    private void showPatientPopup(){
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popwindow_diag_member_layout,null);
        final PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);

        ListView listView = view.findViewById(R.id.memberLV);
        // The adapter keeps the popup so that a tap on a row can close it after recording the
        // choice.
        listView.setAdapter(new MemberAdapter(popupWindow));

        view.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {// 添加问诊人
            @Override
            public void onClick(View v) {
                // The new patient appears after the return, because onResume reloads the list.
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * True once a member discount has been taken off; the coupon button then refuses to open, so
     * the two discounts never stack.
     */
    boolean memberDiscountApplied = false;

    /**
     * 计算是否有会员优惠，并显示设置数据
     */
    public void calculationMember() {
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            originalAmount = totalAmount;
            memberDiscountApplied = false;
        } else {
            memberDiscountApplied = true;
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10,1) + "折");
            double deductionRate = 1-ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100,2);

            // Formatting to two decimals and parsing back rounds the deduction, so 0.15 times 200
            // yields 30.0 even when the floating product is a little off.
            double memberDeduction = Double.valueOf(decimalFormat.format(ArithmeticUtils.mul(deductionRate, totalAmount)));
            member_amout_tv.setText("-" + decimalFormat.format(memberDeduction));
            totalAmount = ArithmeticUtils.sub(totalAmount,memberDeduction);

            priceTv.setText(totalAmount+"");
            // Saved after the discount, so coupons are always worked out from the member price.
            originalAmount = totalAmount;

        }
    }
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;

    private CouponListLoader couponPresenter;
    @OnClick(R.id.ll_coupon)
    public void coupon(){
        // With a member discount in place, coupons are refused before the list is even checked.
        if(memberDiscountApplied){
            ToastUtil.showBottomToast("会员已优惠，优惠券不能叠加使用");
            return;
        }

        // coupons stays null until the loader's first callback, so an early tap also gets the
        // empty message.
        if (null == coupons || coupons.size() == 0){
            ToastUtil.showBottomToast("暂无优惠券");
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", coupons);
        // The current choice is passed so the picker can mark it; the answer comes back through
        // onActivityResult with request code 1.
        intent.putExtra("index", couponIndex);
        startActivityForResult(intent, 1);
    }
    /**
     * Set only by the putCouponList callback; each reprice asks for a fresh list for the new
     * amount.
     */
    ArrayList<CouponInfo> coupons;
    /**
     * US symbols keep the decimal point as '.', so formatted text can be parsed back with
     * Double.valueOf.
     */
    private DecimalFormat decimalFormat;
    private AllUserInfo allUserInfo;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;

    @Override
    public  void putCouponList(ArrayList<CouponInfo> couponList) {
        this.coupons = couponList;
        if (couponList.size() != 0) {
            coupon_amout_tv.setText(coupons.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }
    /**
     * Reprices the order for the given number of days. For example, 3 days at 50 give 150. Any
     * earlier coupon choice is dropped because it was tied to the old total. Coupons are requested
     * with the amount before the member discount, because the amount string is built before
     * calculationMember changes totalAmount.
     */
    public void putPrice(int amount){
        couponIndex = -2;
        coupon_name_tv.setText("");
        totalAmount = ArithmeticUtils.mul(amount,Double.valueOf(servicesInfo.getPrice()).doubleValue());
        couponPresenter.requestCouponList(activity,2,Integer.valueOf(expertInfo.getHospital_id()), totalAmount+"");
        calculationMember();
        // Set after calculationMember, so the field shows the amount after the member discount.
        priceTv.setText(totalAmount+"");
        dayNumberTv.setText(""+amount);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_patient:
                showPatientPopup();
                break;
            case R.id.add_img:
                // Raises dayCount first and then reprices with the new value; there is no upper
                // limit here.
                putPrice(dayCount=dayCount+1);
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:
                // A patient counts as chosen once the patient label has text, which only happens
                // through a MemberAdapter row tap.
                if (tvPatient.getText().toString().trim().equals("")){
                    ToastUtil.showBottomToast("请选择就诊人");
                    return;
                }
                // For charge channel 3 with WeChat, the order is not posted here; the same fields
                // as in submitOrder are packed into JSON and given to PayUtils along with the
                // order/create path, so changes to one field list must be made in both.
                if( expertInfo.getCharge_channel_id() == 3&&paymentIndex+1==2){
                    final String hospital = hospitalEt.getText().toString().trim();
                    final String department = departmentEt.getText().toString().trim();
                    final String bedNo = bedNoEt.getText().toString().trim();
                    if( !StringUtils.isNotBlank(bedNo)){
                        Toast.makeText(activity,"请输入床号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    com.alibaba.fastjson.JSONObject payJson = new com.alibaba.fastjson.JSONObject();
                    payJson.put( "member_id" , loginUser.getId());
                    payJson.put( "token" , loginUser.getToken());
                    payJson.put( "doctor_id" , expertInfo.getId()+"");
                    payJson.put( "service_id" , servicesInfo.getId());
                    payJson.put( "amount" , priceTv.getText().toString().trim());
                    payJson.put( "payment_type" , paymentIndex+1);
                    payJson.put( "order_type" , 2);
                    payJson.put( "number" , dayCount);
                    if( couponIndex!=-2&&couponIndex!=-1)
                        payJson.put(  "coupon_id" , coupons.get(couponIndex).getId());

                    com.alibaba.fastjson.JSONObject infoJson = new com.alibaba.fastjson.JSONObject();
                    infoJson.put("hospital",hospital);
                    infoJson.put("department",department);
                    infoJson.put("bed_no",bedNo);
                    infoJson.put("days",dayCount);

                    payJson.put( "info" , infoJson);
                    payJson.put( "patient_id" , patientId);
                    PayUtils.startWechatPay(activity,"order/create", payJson.toString(),"1");

                }else{
                    submitOrder();
                }

                break;
            case R.id.sub_img:
                // One day is the lower bound, so decrementing from 1 is refused with a message.
                if (dayCount == 1) {
                    Toast.makeText(activity, "最少选择服务1天", Toast.LENGTH_SHORT).show();
                    return;
                }
                putPrice(dayCount=dayCount-1);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp_guidance);
        // The order here matters: ButterKnife must bind before initViews, and couponPresenter,
        // allUserInfo and decimalFormat must exist before initViews reaches putPrice.
        CommonUtil.keyboardHide(this);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();

        // Both beans are required; later code uses them without null checks.
        expertInfo = ( DoctorMainPage_Bean.DataBean.InfoBean)intent.getSerializableExtra("expertInfo");
        servicesInfo = ( DoctorMainPage_Bean.DataBean.ServicesBean)intent.getSerializableExtra("servicesInfo");
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponPresenter = new CouponListLoader(this);
        decimalFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        Double.valueOf(servicesInfo.getPrice()).doubleValue();
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPatients();
    }

    /**
     * Filled when a patient row is tapped; only patientId is sent with the order in the code here.
     */
    String gender;
    String age;
    String patientId;

    /**
     * Fixed three-row list of payment methods; the row position is the paymentIndex value it
     * stands for.
     */
    class PaymentAdapter extends BaseAdapter{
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
        public View getView(int position, View convertView, ViewGroup parent) {
            PaymentViewHolder holder;
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payIcon =  convertView.findViewById(R.id.pay_img);
                holder.payNameTv =  convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon =  convertView.findViewById(R.id.yes_img);
                holder.itemLayout =  convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }
            if( position == 0){
                holder.payIcon.setImageResource(R.drawable.alipay_icon);
                holder.payNameTv.setText("支付宝支付");
            }else if( position == 1){
                holder.payIcon.setImageResource(R.drawable.weixin_icon);
                holder.payNameTv.setText("微信支付");
            }else if( position == 2){
                holder.payIcon.setImageResource(R.drawable.balancepay_icon);
                holder.payNameTv.setText("余额支付");
            }
            // The check mark follows paymentIndex, so after the redraw triggered by a tap only one
            // row shows it.
            if( paymentIndex == position){
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position parameter is used inside the listener, so it must stay
                    // effectively final for the inner class.
                    paymentIndex = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
        class PaymentViewHolder {
            ImageView payIcon,checkIcon;
            TextView payNameTv;
            View itemLayout;
        }
    }

    /**
     * Lists patients for the popup; getCount reads the current field each time, so it copes with a
     * null or replaced list.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;
        public MemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }
        @Override
        public int getCount() {
            if (patients != null) {
                return patients.size();
            }
            return 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberViewHolder holder;
            if (convertView == null) {
                holder = new MemberViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                holder.nameTv = convertView.findViewById(R.id.name_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            final DiagPeopleInfo person = patients.get(position);
            holder.nameTv.setText(person.getName());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {// 选择就诊人
                @Override
                public void onClick(View v) {
                    // Sex code 1 is shown as male and any other value as female; the same rule
                    // fills gender.
                    tvPatient.setText(person.getName() + " " + (person.getSex() == 1?"男":"女") + " " + person.getAge()+"岁");
                    patientName = person.getName();
                    gender = person.getSex()==1?"男":"女";
                    patientMobile = person.getMobile();
                    age = person.getAge()+"";
                    // patientId is the value the order sends as patient_id.
                    patientId = person.getId()+"";
                    popupWindow.dismiss();
                }
            });
            return convertView;
        }

        class MemberViewHolder {
            TextView nameTv;
            View itemLayout;
        }
    }

    String patientName, patientMobile;
    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }


    @Override
    public void dissmissProgress(String message) {
        // An empty or null message only closes the dialog; the dialog must have been shown first
        // by showProgress, or cancel runs on null.
        if(!TextUtils.isEmpty(message))Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && null != data) {
            // 重新计算价格
            totalAmount = originalAmount;

            couponIndex = data.getExtras().getInt("index");
            // -1 means the user declined coupons; the price goes back to the member price.
            if (couponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceTv.setText(totalAmount + "");
            } else {
                CouponInfo selectedCoupon = coupons.get(couponIndex);
                coupon_name_tv.setText(selectedCoupon.getName());
                double discountPrice = 0;
                // Type 1 is a cash coupon taken off directly; any other type is a discount coupon
                // whose amount is in tenths. For example, amount 9 gives 0.9, so 0.1 of a total of
                // 150 (15.00) is removed, leaving 135.
                if (selectedCoupon.getType() == 1) {// 现金券
                    coupon_amout_tv.setText("-" + selectedCoupon.getAmount());
                    discountPrice = Double.valueOf(selectedCoupon.getAmount());
                    totalAmount = ArithmeticUtils.sub(totalAmount,discountPrice);
                } else {// 折扣券
                    double deductionRate = 1-ArithmeticUtils.div(Double.valueOf(selectedCoupon.getAmount()),10,2);

                    discountPrice = ArithmeticUtils.mul(deductionRate,totalAmount,2);
                    coupon_amout_tv.setText("-" + decimalFormat.format(discountPrice));
                    totalAmount = ArithmeticUtils.sub(totalAmount,discountPrice);
                }
                // A cash coupon larger than the price would go negative, so the total is clamped
                // to 0; submitOrder then sends the user straight to the success page.
                if(totalAmount<0)totalAmount = 0;
                priceTv.setText(totalAmount + "");
            }
        }
    }
}
