/*
 * Lets the user order a weekly personal-doctor service plan and pay for it. The doctor and service
 * arrive as intent extras. The price for the chosen number of weeks is cut first by the member
 * discount and then, only when no member discount applies, by a coupon from CheckCouponActivity.
 * The result is kept in amount, shown in amountTv, and sent from that label's text. Coupons come
 * back through the CouponListCallback methods, and the patient list is reloaded from the server on
 * every resume. Paying either starts a WeChat order through PayUtils or posts the order and then
 * routes on the payment type.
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
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the views wired in bindview, and as the callback that
 * CouponListLoader is built with in onCreate.
 */
public class PersonalDoctorActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
    private AllUserInfo allUserInfo;
    /**
     * Set by putCouponList; couponIndex values of 0 or more index into this list.
     */
    ArrayList<CouponInfo> couponList;
    private Dialog progressDialog;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    private CouponListLoader couponPresenter;
    /**
     * Payable total. Each plan change sets it to unit price times weeks, calculationMember then
     * lowers it, and a chosen coupon lowers it further.
     */
    private double amount;
    /**
     * Total after the member discount but before any coupon. onActivityResult starts from this
     * value, so picking a second coupon replaces the first instead of stacking on it.
     */
    private double originalAmount;
    /**
     * Set in onCreate to two decimals with Locale.US symbols, so the decimal separator is always a
     * dot and the formatted text can be read back with Double.valueOf.
     */
    private DecimalFormat moneyFormat;
    private TextView unitPriceTv;
    private TextView doctorNameTv;
    private DoctorMainPage_Bean.DataBean.InfoBean doctorInfo;
    private DoctorMainPage_Bean.DataBean.ServicesBean serviceInfo;
    private String title;
    /**
     * -2 means no coupon has been chosen since the last plan change, -1 means the user declined
     * coupons, and 0 or more is a position in couponList. Both negative values leave coupon_id out
     * of the order.
     */
    private int couponIndex = -2;
    /**
     * Number of weeks in the plan, 1 to 6, set from the plan dialog.
     */
    private int weeks = 1;

    @BindView(R.id.tv_patient)
    TextView tvPatient;

    private TextView amountTv;
    private TextView expertTv;
    private TextView suitTv;
    private TextView expireDateTv;
    /**
     * Zero-based row in PaymentAdapter. The server code is paymentType + 1, where 1 is Alipay, 2
     * is WeChat and 3 is balance, matching the row labels.
     */
    private int paymentType = 0;
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    private UserInfo loginUser;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    /**
     * These patient fields are filled when a row in the member popup is tapped. Only patientId is
     * sent with the order.
     */
    String patientName;
    String patientMobile;
    String patientId;
    String sexText;
    String age;
    /**
     * Set by calculationMember whenever the member rate is not "100". While true, coupon() refuses
     * to open the coupon picker.
     */
    boolean memberDiscountApplied = false;
    /**
     * Replaced by loadDiagPeople only when the server returns a non-empty list, and read live by
     * MemberAdapter.
     */
    private List<DiagPeopleInfo> patients = new ArrayList<>();

    /**
     * Routes these four views to onClick. Called from onCreate after initViews.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.suit_ll).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * The extra keys must match the ones onCreate reads back. The two beans travel as Serializable
     * extras.
     */
    public static void launch(Context context, DoctorMainPage_Bean.DataBean.InfoBean doctor,
                              DoctorMainPage_Bean.DataBean.ServicesBean service, String title) {

        Intent intent = new Intent(context, PersonalDoctorActivity.class);
        intent.putExtra("expertInfo", doctor);
        intent.putExtra("servicesInfo", service);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.suit_ll:
                //套餐
                showSuitDialog();
                break;
            case R.id.pay_btn:
                //支付
                if (tvPatient.getText().toString().trim().equals("")){
                    ToastUtil.showBottomToast("请选择就诊人");
                    return;
                }
                // WeChat on charge channel 3 does not go through submitOrder. It builds the same
                // order fields as a JSON object and hands them to PayUtils.startWechatPay with the
                // order/create path. Every other channel and payment combination goes through
                // submitOrder.
                if (doctorInfo.getCharge_channel_id() == 3 && paymentType + 1 == 2) {
                    //微信支付
                    com.alibaba.fastjson.JSONObject orderObj = new com.alibaba.fastjson.JSONObject();
                    orderObj.put("member_id", loginUser.getId());
                    orderObj.put("token", loginUser.getToken());
                    orderObj.put("doctor_id", doctorInfo.getId() + "");

                    orderObj.put("service_id", serviceInfo.getId());
                    // The amount sent is the text currently shown, so it already includes the
                    // member discount and any coupon.
                    orderObj.put("amount", amountTv.getText().toString().trim());
                    orderObj.put("payment_type", paymentType+1);
                    orderObj.put("order_type", 2);
                    orderObj.put("number", weeks);
                    // Adds coupon_id only for a real coupon position, not for -2 or -1.
                    if(couponIndex!=-2&&couponIndex!=-1){
                        orderObj.put("coupon_id", couponList.get(couponIndex).getId());
                    }
                    com.alibaba.fastjson.JSONObject infoObj = new com.alibaba.fastjson.JSONObject();
                    infoObj.put("weeks", weeks);
                    orderObj.put("info", infoObj);
                    orderObj.put("patient_id",patientId);

                    PayUtils.startWechatPay(activity, "order/create", orderObj.toString(), "1");

                } else {
                    submitOrder();
                }
                break;
            case R.id.ll_patient:
                showMemberPopup();
                break;

        }
    }

    /**
     * GETs the patient list for the logged-in user. A failure or a non-zero errCode only shows a
     * toast and keeps the current list.
     */
    private void loadDiagPeople() {

        RequestParams params = new RequestParams();
        String url = ApiUrls.DIAG_PEOPLE_LIST;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, res, t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, e, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);


                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                // A non-zero errCode carries a server message in msg, which is shown and ends the
                // handling.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    //网络数据合法
                    List<DiagPeopleInfo> peopleList = JSON.parseArray(jsonObject.getString("data"), DiagPeopleInfo.class);
                    // An empty or missing data array leaves the previous patients list in place
                    // instead of clearing it.
                    if (peopleList == null || peopleList.size() == 0) {
                        return;
                    }

                    patients = peopleList;
                }
            }
        });
    }

    /**
     * POSTs the order as form parameters, with info sent as a nested JSON object holding the week
     * count. On success it chooses the next screen from the shown amount and the payment type.
     */
    private void submitOrder() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.ORDER_CREATE;

        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("doctor_id", doctorInfo.getId() + "");

        params.put("service_id", serviceInfo.getId());
        params.put("amount", amountTv.getText().toString().trim());
        params.put("payment_type", paymentType+1);
        params.put("order_type", 2);
        params.put("number", weeks);
        if(couponIndex!=-2&&couponIndex!=-1){
            params.put("coupon_id", couponList.get(couponIndex).getId());
        }

        com.alibaba.fastjson.JSONObject infoObj = new com.alibaba.fastjson.JSONObject();
        infoObj.put("weeks", weeks);

        params.put("info", infoObj);
        params.put("patient_id",patientId);

        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, res, t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, e, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                UrlUtil.getObjectData(response);

                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    //网络数据合法
                    OrderNoInfo orderInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);


                    // Re-reads the shown total rather than the field. A total of zero, for example
                    // when a fixed coupon is larger than the price, skips payment and opens the
                    // success screen directly.
                    amount = Double.valueOf(amountTv.getText().toString().trim());
                    if (amount == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderInfo.getOrder_type(), orderInfo.getOrder_id());
                        return;
                    }
                    // paymentType + 1 gives the server code: 1 is Alipay, 2 is WeChat, 3 is
                    // balance.
                    if (paymentType + 1 == 1) {
                        //支付宝支付
                        if(doctorInfo.getCharge_channel_id()==3){
                            PayUtils.doAlipay(activity,orderInfo);
                        }else {
                            PayDemoActivity.laungh(activity, Double.valueOf(amountTv.getText().toString().trim()), orderInfo);
                        }
                    } else if (paymentType + 1 == 2) {
                        //微信支付
                        WXPayActivity.laungh(activity, orderInfo);
                    } else if (paymentType + 1 == 3) {
                        // Balance payment starts no client-side payment step and opens the success
                        // screen directly.
                        PaySuccessActivity.laungh(activity, "支付成功", orderInfo.getOrder_type(), orderInfo.getOrder_id());
                    }

                }
            }
        });
    }

    /**
     * Fills the labels for the default one-week plan. It needs couponPresenter, moneyFormat and
     * the ButterKnife-bound views, so onCreate must set them up first.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText(title);
        unitPriceTv = (TextView) findViewById(R.id.one_price_tv);
        amountTv = (TextView) findViewById(R.id.price_tv);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        suitTv = (TextView) findViewById(R.id.suit_tv);
        expireDateTv = (TextView) findViewById(R.id.expire_date_tv);
        doctorNameTv = (TextView) findViewById(R.id.doctor_name_tv);
        TextView balanceTv = (TextView) findViewById(R.id.balance_tv);
        // Shows the stored balance followed by a currency sign.
        balanceTv.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "\uffe5");
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        doctorNameTv.setText(title);
        unitPriceTv.setText(serviceInfo.getPrice() + "元/周");
        expertTv.setText(doctorInfo.getManager().getName()
        );
        // Starts with the undiscounted one-week price. calculationMember below overwrites the
        // label only when a member discount applies.
        amountTv.setText(serviceInfo.getPrice());
        amount = Double.valueOf(serviceInfo.getPrice());
        // Coupons are requested for the price before the member discount, because
        // calculationMember runs after this line and changes amount.
        couponPresenter.requestCouponList(activity,2, Integer.valueOf(doctorInfo.getHospital_id()), amount + "");
        calculationMember();

        // One week from today, matching the default weeks value of 1.
        expireDate(1);
    }

    /**
     * Plan picker for 1 to 6 weeks. For example, a price of "100" and the row "3周" (which = 2)
     * give weeks = 3 and amount = 300. Coupons are then requested for 300, and the member discount
     * is applied to that.
     */
    private void showSuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择套餐");

        final String[] items = new String[]{"1周", "2周", "3周", "4周","5周","6周"};

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //套餐选择
                couponIndex = -2;
                coupon_name_tv.setText("");
                weeks = which + 1;

                suitTv.setText(items[which]);
                expireDate(weeks);
                amount = ArithmeticUtils.mul(Double.valueOf(serviceInfo.getPrice()), weeks);
                couponPresenter.requestCouponList(activity,2, Integer.valueOf(doctorInfo.getHospital_id()), amount + "");
                calculationMember();
                // Needed for the no-discount case, where calculationMember leaves the label
                // untouched.
                amountTv.setText(amount+"");
            }
        });

        builder.show();
    }
    /**
     * Bottom popup listing the current patients. Choosing "add" opens AddDiagPeopleActivity, and
     * onResume reloads the list when the user comes back.
     */
    private void showMemberPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_diag_member_layout, null);

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored at the bottom of the window that holds the pay button.
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);

        ListView listView = (ListView) view.findViewById(R.id.memberLV);
        listView.setAdapter(new MemberAdapter(popupWindow));

        view.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Applies the member rate to amount, which must hold the undiscounted total, so every caller
     * recomputes amount just before calling. For example, a rate of "85" shows 8.5折. The factor is
     * 0.85 and the saving is 0.15 × 300 = 45.00, so amount and originalAmount both become 255.0. A
     * rate of "100" applies nothing and leaves amountTv for the caller to set.
     */
    public void calculationMember() {
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            originalAmount = amount;
            memberDiscountApplied = false;
        } else {
            memberDiscountApplied = true;
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10, 1) + "折");
            double member_discount = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100, 2);
            // Rounds the saving to two decimals by formatting it and parsing it back, so the shown
            // saving and the subtracted saving are the same.
            double member_amout = Double.valueOf(moneyFormat.format(ArithmeticUtils.mul(1 - member_discount, amount))); //优惠金额
            member_amout_tv.setText("-" + moneyFormat.format(member_amout));
            amount = ArithmeticUtils.sub(amount, member_amout);
            originalAmount = amount;
            amountTv.setText(amount + "");
        }
    }

    /**
     * Opens the coupon picker with the list and the current index under request code 1. The answer
     * comes back in onActivityResult.
     */
    @OnClick(R.id.ll_coupon)
    public void coupon() {

        if (memberDiscountApplied) {
            ToastUtil.showBottomToast("会员已优惠，优惠券不能叠加使用");
            return;
        }
        if (couponList != null && couponList.size() != 0) {
            Intent intent = new Intent(activity, CheckCouponActivity.class);
            intent.putExtra("couponInfoList", couponList);
            intent.putExtra("index", couponIndex);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.showBottomToast("暂无优惠券");
        }
    }

    /**
     * Paired with dissmissProgress, which cancels this dialog.
     */
    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    @Override
    public void dissmissProgress(String error) {
        // An empty error means the load succeeded and needs no toast.
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    /**
     * 获取优惠券列表回调
     */
    @Override
    public void putCouponList(ArrayList<CouponInfo> list) {
        // Replaces the list and shows how many coupons can be used.
        couponList = list;
        if (couponList.size() != 0) {
            coupon_amout_tv.setText(couponList.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    /**
     * Expiry date is today plus week × 7 days. Calendar carries the overflow into later months and
     * years; for example, 7 days after the 28th of a 30-day month lands on the 5th.
     */
    public void expireDate(int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, week * 7);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added for display.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Formats the date as year-month-day, with month and day padded to two digits.
        expireDateTv.setText(year + "-" + setDate(month) + "-" + setDate(day));
    }



    /**
     * Accepts any result with resultCode 1 and extras; requestCode is not checked. The amount is
     * reset to the member-discounted total first, so only the newly chosen coupon applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && data != null) {
            amount = originalAmount;
            couponIndex = data.getExtras().getInt("index");
            //获取具体的优惠券数据
            if (couponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                amountTv.setText(amount + "");
            } else {
                CouponInfo couponInfo = couponList.get(couponIndex);
                coupon_name_tv.setText(couponInfo.getName());
                double couponAmout = 0;
                // Type 1 takes a fixed sum off the total. Any other type is a discount in tenths:
                // "8" gives 0.80, so 255 loses 51.00 and becomes 204.0.
                if (couponInfo.getType() == 1) {
                    //金额优惠券
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    couponAmout = Double.valueOf(couponInfo.getAmount());
                    amount = ArithmeticUtils.sub(amount, couponAmout);
                } else {
                    double discount = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2); //折扣
                    couponAmout = ArithmeticUtils.mul(1 - discount, amount, 2);
                    coupon_amout_tv.setText("-" + moneyFormat.format(couponAmout));
                    amount = ArithmeticUtils.sub(amount, couponAmout);

                }
                // A fixed coupon larger than the total is clamped to zero, and submitOrder then
                // treats the order as already paid.
                if (amount < 0) {
                    amount = 0;
                }
                amountTv.setText(amount + "");
            }
        }
    }

    /**
     * Pads a month or day to two digits: 7 becomes "07", 12 stays "12".
     */
    public String setDate(int d) {
        return d > 9 ? d + "" : "0" + d;
    }

    /**
     * The order of steps matters. The extras, login user, member info, coupon loader and money
     * format must all be ready, and the views bound, before initViews computes the first price.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_doctor);
        loginUser = MyApplication.getInstance().readLoginUser();

        Intent intent = getIntent();
        doctorInfo = (DoctorMainPage_Bean.DataBean.InfoBean) intent.getSerializableExtra("expertInfo");
        serviceInfo = (DoctorMainPage_Bean.DataBean.ServicesBean) intent.getSerializableExtra("servicesInfo");
        title = intent.getStringExtra("title");
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponPresenter = new CouponListLoader(this);
        moneyFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

        Double.valueOf(serviceInfo.getPrice());

        initViews();
        bindview();
    }

    /**
     * Reloads patients on every resume, which picks up anyone added in AddDiagPeopleActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDiagPeople();
    }

    // 支付方式
    class PaymentAdapter extends BaseAdapter {

        /**
         * Caches the row's views so recycled rows skip findViewById.
         */
        class PaymentViewHolder {
            ImageView payIcon;
            TextView payNameTv;
            ImageView checkIcon;
            View itemLayout;
        }

        /**
         * Always three rows. The position is stored in paymentType, so row order must match the
         * server codes 1, 2 and 3.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            PaymentViewHolder holder;
            // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
            // kept in the tag.
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payIcon = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.payIcon.setImageResource(R.drawable.alipay_icon);
                holder.payNameTv.setText("支付宝支付");
            } else if (position == 1) {
                holder.payIcon.setImageResource(R.drawable.weixin_icon);
                holder.payNameTv.setText("微信支付");
            } else if (position == 2) {
                holder.payIcon.setImageResource(R.drawable.balancepay_icon);
                holder.payNameTv.setText("余额支付");
            }

            // Shows the check mark only on the selected row.
            if (paymentType == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so a recycled row captures its current
            // position. Redrawing the list moves the check mark.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();

                }
            });

            return convertView;
        }
    }

    /**
     * Holds the popup so that choosing a patient can close it.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public MemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        class MemberViewHolder {
            TextView nameTv;
            View itemLayout;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list so the popup can show empty.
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
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            // Reads the live patients field, so a list replaced by loadDiagPeople is used for rows
            // drawn afterwards.
            final DiagPeopleInfo patient = patients.get(position);

            holder.nameTv.setText(patient.getName());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label reads name, sex and age, where sex 1 is 男 and any other value is
                    // 女. Filling it is what lets the pay button proceed.
                    tvPatient.setText(patient.getName()+" "+(patient.getSex()==1?"男":"女")+" "+patient.getAge()+"岁");
                    patientName = patient.getName();
                    sexText = patient.getSex() == 1 ? "男" : "女";
                    patientMobile = patient.getMobile();
                    age = patient.getAge() + "";
                    // Kept as text because it goes straight into the patient_id request parameter.
                    patientId = patient.getId() + "";
                    popupWindow.dismiss();
                }
            });

            return convertView;
        }
    }

}
