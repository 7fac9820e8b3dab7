/*
 * Books an outpatient visit with a doctor and takes payment for it. launch passes a
 * RegisterHomeInfo, a date index and a service id, and onCreate takes the starting price from that
 * date's register setting. initViews fills the screen and applies the member discount, storing the
 * result in both payAmount and memberPrice. A coupon picked in CheckCouponActivity is then
 * subtracted from memberPrice in onActivityResult, and picking another date resets the coupon and
 * reruns initViews. Patients are reloaded on every resume and chosen in a bottom popup.
 * submitOrder posts the order and, on success, opens the payment screen that matches paymentType,
 * or the success screen.
 */
package com.solnenex.medicalonline.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.RegisterHomeInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back, pay, date and patient rows. It is also the
 * CouponListCallback handed to CouponListLoader, which drives showProgress, dissmissProgress and
 * putCouponList.
 */
public class AppointVisitActivity extends BaseActivity implements View.OnClickListener,CouponListCallback {

    private TextView onePriceTv;
    private TextView expertTv;
    private TextView hospitalTv;
    private TextView departmentTv;
    private TextView registerTv;
    private TextView priceTv;
    private TextView serverTypeTv;
    /**
     * The five annotated views are filled by ButterKnife.bind in onCreate, so they can be used
     * only after that call; initViews runs after it for that reason.
     */
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    /**
     * Its text also acts as the "patient chosen" flag: submitOrder refuses to post while it is
     * empty, and only a tap in the patient popup fills it.
     */
    @BindView(R.id.tv_patient)
    TextView tvPatient;//就诊人
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;

    private RegisterHomeInfo registerInfo;
    /**
     * dateIndex indexes doctorSettings, and -1 leaves the date text untouched in initViews.
     * couponIndex is -2 before any coupon pick, -1 when the picker returned "no coupon", and
     * otherwise an index into couponList.
     */
    private int dateIndex, couponIndex = -2;//优惠券选择的位置下标
    /**
     * Matches the row positions of PaymentAdapter; submitOrder sends this value plus one.
     */
    private int paymentType = 0;//0-支付宝支付；1-微信支付；2-余额支付
    /**
     * Price string of the selected date's setting; the exact value "0" marks a free visit, which
     * hides the payment block, skips the coupon request and skips the payment screens.
     */
    private String priceText;//金额
    /**
     * payAmount is what gets submitted. memberPrice keeps the price after the member discount
     * only, so each coupon choice restarts from it and coupons never stack.
     */
    private double payAmount, memberPrice;//会员优惠后价格
    private View payLayout;

    private CouponListLoader couponPresenter;
    private AllUserInfo allUserInfo;
    private DecimalFormat decimalFormat;
    /**
     * Null until putCouponList delivers a list, and set back to null on a date change, so coupon()
     * does nothing until the list for the new price arrives.
     */
    ArrayList<CouponInfo> couponList;

    /**
     * Assigned by showProgress and cancelled in dissmissProgress, so it relies on the loader
     * calling showProgress first.
     */
    private Dialog progressDialog;

    /**
     * The values 6 and 7 pick the title and service label, while other values keep the layout's
     * text; the value is also sent as service_id.
     */
    private int serverId; //服务id
    private List<RegisterHomeInfo.DoctorRegisterSettingBean> doctorSettings = new ArrayList<>();//预约日期
    private UserInfo loginUser;
    /**
     * These four are set together when a patient row is tapped; of the patient fields, only
     * patientId goes into the order.
     */
    String patientName; //患者姓名
    String patientSex; //患者性别
    String patientMobile; //患者手机号
    String patientAge; //患者年龄
    String patientId;//就诊人ID
    /**
     * Replaced only by a non-empty server reply, so an empty or failed reply keeps whatever list
     * was loaded before.
     */
    private List<DiagPeopleInfo> diagPeople = new ArrayList<>();

    private void bindview() {
        View backIV = findViewById(R.id.backIV);
        backIV.setOnClickListener(this);
        View pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(this);
        findViewById(R.id.register_ll).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * Fetches the logged-in member's patient list with member_id and token. It runs on every
     * resume, so a patient added in AddDiagPeopleActivity is there on return.
     */
    private void loadDiagPeople() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.DIAG_PEOPLE_LIST;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        String requestUrl = url + "?" + params;
        // Both failure overloads show the same toast. A server-side error instead arrives through
        // onSuccess with a non-zero errCode.
        ManGoHttpClient.get(url, params,new JsonHttpResponseHandler(){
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
                // The extracted data string is parsed with fastjson, and any errCode other than 0
                // shows the server's msg and stops.
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getIntValue("errCode")!=0){
                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(jsonObject.getIntValue("errCode")==0){
                    // The "data" member holds an array of patients.
                    List<DiagPeopleInfo> diagPeopleInfo = JSON.parseArray(jsonObject.getString("data"),DiagPeopleInfo.class);
                    if (diagPeopleInfo==null||diagPeopleInfo.size()==0){
                        return;
                    }else {
                        diagPeople=diagPeopleInfo;
                    }
                }

            }
        });
    }

    /**
     * dateIndex must be a valid index into the register settings of registerInfo, because onCreate
     * reads that setting's price without a check. The extra keys must match the ones onCreate
     * reads.
     */
    public static void launch(Context context,RegisterHomeInfo registerInfo,int dateIndex,int serverId){
        Intent intent = new Intent(context, AppointVisitActivity.class);
        intent.putExtra("registerHomeInfo",registerInfo);
        intent.putExtra("dateIndex",dateIndex);
        intent.putExtra("server_id",serverId);
        context.startActivity(intent);

    }

    /***
     * 提交订单
     */
    private void submitOrder() {

        // Hospital, department and date are read back from the views that initViews and the date
        // dialog filled, so the order carries exactly what the screen shows.
        String hospital = hospitalTv.getText().toString().trim();
        String department = departmentTv.getText().toString().trim();
        String date = registerTv.getText().toString().trim();
        String patientText = tvPatient.getText().toString().trim();
        // tvPatient stays empty until a patient row is tapped, so this blocks orders with no
        // patient.
        if (patientText.equals("")) {
                ToastUtil.showBottomToast("请选择就诊人");
            return;
        }
        if (!StringUtils.isNotBlank(date)){
            Toast.makeText(activity,"请选择预约日期",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.SUBMIT_ORDER;
        params.put("member_id",loginUser.getId());
        params.put("token",loginUser.getToken());
        params.put("doctor_id",registerInfo.getId());
        params.put("service_id",serverId);
        params.put("hospital_id",registerInfo.getHospital_id());
        // This is payAmount after the member discount and any coupon, not the raw priceText.
        params.put("amount",payAmount);//金额
        params.put("payment_type",paymentType + 1);//1-支付宝支付；2-微信支付；3-余额支付
        params.put("order_type", 2);
        params.put("number", 1);
        // Both -2 (never picked) and -1 (picked "no coupon") leave coupon_id out.
        if (couponIndex != -2 && couponIndex != -1) { //选中优惠券
            params.put("coupon_id", couponList.get(couponIndex).getId());//coupon_id 不选不传
        }
        // Holds hospital, department and date as a fastjson object, sent as the single info
        // parameter.
        com.alibaba.fastjson.JSONObject dataObj = new com.alibaba.fastjson.JSONObject();//预约信息 格式：key=》value json
        dataObj.put("hospital",hospital);
        dataObj.put("department",department);
        dataObj.put("date",date);
        params.put("info",dataObj);//预约信息 格式：key=》value json
        params.put("patient_id",this.patientId);
        String requestUrl = url + "?" + params;
        ManGoHttpClient.post(url, params,new JsonHttpResponseHandler(){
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
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getIntValue("errCode")!=0){
                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(jsonObject.getIntValue("errCode")==0){
                    // OrderNoInfo supplies the order type and id that the next screen needs.
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"),OrderNoInfo.class);
                    // A free visit goes straight to the success screen whatever paymentType is,
                    // even though payAmount is still sent.
                    if (priceText.equals("0")) {
                        Toast.makeText(activity, "预约成功", Toast.LENGTH_SHORT).show();
                        PaySuccessActivity.laungh(activity,"预约成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                    }else {
                        // paymentType 0 opens the Alipay flow with payAmount and 1 opens the
                        // WeChat flow. 2 (balance) opens the success screen directly, with no
                        // payment screen in between.
                        if (paymentType + 1 == 1) {//1-支付宝支付；2-微信支付；3-余额支付
                            PayDemoActivity.laungh(activity, payAmount, orderNoInfo);
                        } else if (paymentType + 1 == 2) {
                            WXPayActivity.laungh(activity, orderNoInfo);
                        } else if (paymentType + 1 == 3) {
                            PaySuccessActivity.laungh(activity,"支付成功",orderNoInfo.getOrder_type(),orderNoInfo.getOrder_id());
                        }
                    }
                }

            }
        });
    }

    /**
     * Runs on create and again after each date pick. It recomputes payAmount and memberPrice from
     * priceText every time, which drops any earlier coupon deduction.
     */
    private void initViews() {
        onePriceTv = (TextView) findViewById(R.id.one_price_tv);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_et);
        departmentTv = (TextView) findViewById(R.id.department_et);
        registerTv = (TextView) findViewById(R.id.register_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        serverTypeTv = (TextView) findViewById(R.id.tv_serverType);
        TextView tv_actionbar_title = (TextView) findViewById(R.id.action_bar_text);
        // serverId picks the title, e.g. 7 shows "专家门诊" in both the action bar and the service
        // label.
        if(serverId==6){
            tv_actionbar_title.setText("普通门诊");
            serverTypeTv.setText("普通门诊");
        }else if(serverId==7){
            tv_actionbar_title.setText("专家门诊");
            serverTypeTv.setText("专家门诊");
        }
        payLayout =  findViewById(R.id.pay_ll);
        TextView balance = (TextView) findViewById(R.id.balance_tv);
        balance.setText(MyApplication.getInstance().readAllUserInfo().getBalance()+"￥");
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        // A new adapter is made on each call, but the checked row survives because paymentType is
        // a field.
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        // A free price hides the whole payment block; otherwise both the unit price and the
        // payable price start at priceText.
        if (priceText.equals("0")) {
            onePriceTv.setText("免费");
            payLayout.setVisibility(View.GONE);
        } else {
            onePriceTv.setText(priceText + "元");
            priceTv.setText(priceText);
            payLayout.setVisibility(View.VISIBLE);
        }
        expertTv.setText(registerInfo.getManager().getName());
        hospitalTv.setText(registerInfo.getHospital().getHospital());
        // Only the first department is shown, and therefore only the first one is submitted.
        departmentTv.setText(registerInfo.getDepartments().get(0).getName());
        if (dateIndex != -1)
            registerTv.setText(doctorSettings.get(dateIndex).getDate());
        // Restarts from the undiscounted price; the member discount below is applied on top of it.
        payAmount = Double.valueOf(priceText);
        // The discount string "100" means full price, so no deduction is made and memberPrice
        // equals the price.
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            memberPrice = payAmount;
        }else {
            // Shown in tenths in the "折" style, e.g. a member_discount of "85" displays "8.5折".
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),10,1)+"折");
            // Worked example: with price "50" and discount "80", discountNum is 0.8 and the
            // deduction is 0.2 × 50, formatted to "10.00" and parsed back to 10.0. payAmount
            // becomes 40.0, and "-10.00" and "40.0" are shown. The deduction is rounded to two
            // places before subtracting, so the shown deduction and the price agree.
            double discountNum = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),100,2);
            double amount = Double.valueOf(decimalFormat.format(ArithmeticUtils.mul((1 - discountNum), payAmount)));
            member_amout_tv.setText("-" + decimalFormat.format(amount));
            payAmount = ArithmeticUtils.sub(payAmount, amount);
            // This is the baseline that onActivityResult restarts from for each coupon choice.
            memberPrice = payAmount;
            priceTv.setText("" + payAmount);
        }
    }


    /**
     * 展示预约日期列表
     */
    private void showDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择预约日期");
        // Picking a date also takes that setting's price and clears any chosen coupon. submitOrder
        // reads the date back from registerTv.
        String[] dates = new String[doctorSettings.size()];
        // Dates are listed in doctorSettings order, so the tapped position which can be used
        // directly as the new dateIndex.
        for (int i = 0; i < doctorSettings.size(); i++) {
            dates[i] = doctorSettings.get(i).getDate();
        }
        builder.setItems(dates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dateIndex = which;
                priceText = doctorSettings.get(which).getPrice();
                couponIndex = -2;
                couponList = null;
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("");
                // A free date skips the coupon request, so couponList stays null and the coupon
                // row does nothing.
                if (!priceText.equals("0"))
                    couponPresenter.requestCouponList(activity, 2, Integer.valueOf(registerInfo.getHospital_id()), priceText);
                // Recomputes the member discount and displays for the new priceText.
                initViews();
            }
        });
        builder.show();
    }

    /**
     * Shows a bottom popup listing the patients that loadDiagPeople last stored; tapping a row
     * fills the patient fields.
     */
    private void showPatientPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popView = inflater.inflate(R.layout.popwindow_diag_member_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置弹出窗体显示时的动画，从底部向上弹出
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在窗口底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);
        ListView memberLV = (ListView) popView.findViewById(R.id.memberLV);
        // The adapter gets the popup so that a row tap can dismiss it.
        memberLV.setAdapter(new DiagPeopleAdapter(popupWindow));
        popView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a patient leaves this screen; onResume reloads the list on return.
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Does nothing until a non-empty list has arrived. The current couponIndex is passed along so
     * the picker can mark the current choice.
     */
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        if (couponList == null || couponList.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", couponList);
        intent.putExtra("index", couponIndex);
        startActivityForResult(intent, 1);
    }

    @Override
    public void dissmissProgress(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data != null) {
                payAmount = memberPrice;
                couponIndex = data.getExtras().getInt("index");
                // -1 means the user declined coupons, so the price goes back to the member price.
                if (couponIndex == -1) {
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    priceTv.setText(payAmount + "");
                } else {
                    CouponInfo couponInfo = couponList.get(couponIndex);
                    coupon_name_tv.setText(couponInfo.getName());
                    // Type 1 is a fixed amount, e.g. "5" off 40.0 gives 35.0. Other types are
                    // tenths discounts: "9" gives 0.9, a deduction of 0.1 × 40 = 4, and 36.0. Only
                    // the displayed deduction is formatted here.
                    if (couponInfo.getType() == 1) {
                        coupon_amout_tv.setText("-" + couponInfo.getAmount());
                        payAmount = ArithmeticUtils.sub(payAmount, Double.valueOf(couponInfo.getAmount()));
                    } else {
                        double discountNum = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10,2);
                        double amount = ArithmeticUtils.mul((1 - discountNum), payAmount);
                        coupon_amout_tv.setText("-" + decimalFormat.format(amount));
                        payAmount = ArithmeticUtils.sub(payAmount, amount);
                    }
                    // Clamps to zero when a fixed coupon exceeds the price.
                    if (payAmount < 0)
                        payAmount = 0;
                    priceTv.setText(payAmount + "");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four clicks registered in bindview.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.pay_btn:
                submitOrder();
                break;
            case R.id.register_ll:
                showDatePicker();
                break;
            case R.id.ll_patient:
                showPatientPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_visit);
        CommonUtil.keyboardHide(this);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        registerInfo = (RegisterHomeInfo) intent.getSerializableExtra("registerHomeInfo");
        doctorSettings = registerInfo.getDoctor_register_setting();
        // A missing dateIndex extra defaults to 0, the first setting.
        dateIndex = intent.getIntExtra("dateIndex", 0);
        serverId = intent.getIntExtra("server_id", 0);
        priceText = doctorSettings.get(dateIndex).getPrice();
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponPresenter = new CouponListLoader(this);
        // Formats to exactly two decimals with at least one integer digit, e.g. 10 becomes "10.00"
        // and 0.5 becomes "0.50".
        decimalFormat = new DecimalFormat("######0.00");
        // Coupons are requested only for a paid price, with order type 2, the hospital id and the
        // price string.
        if (!priceText.equals("0"))
            couponPresenter.requestCouponList(activity, 2, Integer.valueOf(registerInfo.getHospital_id()), priceText);
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        // Reloads patients each time the screen is shown, including the first time.
        super.onResume();
        loadDiagPeople();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> couponInfoList) {
        // Assumes a non-null list; the row shows the count, e.g. "3张可用优惠券", or "暂无优惠券" when the
        // list is empty.
        couponList = couponInfoList;
        if (couponList.size() != 0) {
            coupon_amout_tv.setText(couponList.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    //支付方式适配器
    class PaymentAdapter extends BaseAdapter {

        /**
         * There are always three rows, and their positions match paymentType: 0 Alipay, 1 WeChat,
         * 2 balance.
         */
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
            PaymentHolder paymentHolder;
            // Recycles row views through a holder stored in the view tag.
            if (convertView == null) {
                paymentHolder = new PaymentHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                paymentHolder.payIcon = (ImageView) convertView.findViewById(R.id.pay_img);
                paymentHolder.payNameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
                paymentHolder.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                paymentHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(paymentHolder);
            } else {
                paymentHolder = (PaymentHolder) convertView.getTag();
            }
            if (position == 0) {
                paymentHolder.payIcon.setImageResource(R.drawable.alipay_icon);
                paymentHolder.payNameText.setText("支付宝支付");
            } else if (position == 1) {
                paymentHolder.payIcon.setImageResource(R.drawable.weixin_icon);
                paymentHolder.payNameText.setText("微信支付");
            } else if (position == 2) {
                paymentHolder.payIcon.setImageResource(R.drawable.balancepay_icon);
                paymentHolder.payNameText.setText("余额支付");
            }
            // Only the row whose position equals paymentType shows the checkmark.
            if (paymentType == position) {
                paymentHolder.checkIcon.setVisibility(View.VISIBLE);
            } else paymentHolder.checkIcon.setVisibility(View.GONE);
            // The listener is reset on each bind because recycled rows change position. A tap
            // stores the position and redraws the list so the checkmark moves.
            paymentHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentHolder {
            ImageView payIcon;
            TextView payNameText;
            ImageView checkIcon;
            View itemLayout;
        }

    }

    /**
     * Lists the diagPeople field as it is at draw time. A row tap copies that patient into the
     * activity and closes the popup.
     */
    class DiagPeopleAdapter extends BaseAdapter {

        PopupWindow popupWindow;

        public DiagPeopleAdapter(PopupWindow popupWindow){
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // Guards against a null list, which the field never starts as.
            if(diagPeople!=null){
                return diagPeople.size();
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
            DiagPeopleAdapter.DiagPeopleHolder diagPeopleHolder;
            if (convertView == null) {
                diagPeopleHolder = new DiagPeopleHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                diagPeopleHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                diagPeopleHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(diagPeopleHolder);
            } else {
                diagPeopleHolder = (DiagPeopleAdapter.DiagPeopleHolder) convertView.getTag();
            }
            final DiagPeopleInfo info = diagPeople.get(position);
            diagPeopleHolder.nameText.setText(info.getName());
            diagPeopleHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes a "name sex age岁" summary that submitOrder checks. A sex of 1 shows
                    // "男" and any other value shows "女".
                    tvPatient.setText(info.getName()+" "+(info.getSex()==1?"男":"女")+" "+ info.getAge()+"岁");
                    patientName = info.getName(); //患者姓名
                    patientSex = info.getSex()==1?"男":"女" ; //患者性别
                    patientMobile = info.getMobile(); //患者手机号
                    patientAge = info.getAge()+""; //患者年龄
                    // Stored as a string because it is passed straight into the order parameters.
                    patientId = info.getId()+""; //就诊人ID
                    popupWindow.dismiss();
                }
            });

            return convertView;
        }

        class DiagPeopleHolder {
            TextView nameText;
            View itemLayout;
        }
    }
}
