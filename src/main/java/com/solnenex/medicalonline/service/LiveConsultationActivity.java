/*
 * Runs the screen for booking a paid video consultation with one doctor service, from choosing a
 * date, time, duration, patient, coupon and payment method to placing the order. The doctor and
 * service beans arrive as intent extras from launch. Picking a duration sets the base price,
 * requests the hospital's coupon list through CouponListLoader and applies the member discount.
 * The discount and coupon both rewrite the shared payAmount and baseAmount fields, and priceTv
 * always mirrors the result. Pressing pay either posts the order with submitOrder and routes to a
 * payment or success page, or hands a JSON order to PayUtils.startWechatPay.
 */
package com.solnenex.medicalonline.service;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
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
 * 立即在线视频预约（获取当前医院优惠卷列表）
 */
public class LiveConsultationActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
    private TextView onePriceTv;
    /**
     * Holds the amount currently due; its text, not payAmount, is what submitOrder sends as the
     * order amount.
     */
    private TextView priceTv;
    private TextView expertTv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    private TextView dateTv;
    private TextView timeTv;
    private TextView livingTv;
    private DoctorMainPage_Bean.DataBean.InfoBean expertInfo;
    private DoctorMainPage_Bean.DataBean.ServicesBean serviceInfo;
    private List<DiagPeopleInfo> diagPeopleList = new ArrayList<>();
    private Calendar dateCalendar;
    private Calendar timeCalendar;
    /**
     * payAmount is the running total after member discount and coupon; baseAmount keeps the total
     * after member discount only, so re-picking a coupon starts again from it instead of stacking
     * discounts.
     */
    private double payAmount;
    private double baseAmount;
    private Dialog progressDialog;
    /**
     * Formats amounts with two decimals; set up in onCreate and needed by calculationMember and
     * onActivityResult.
     */
    private DecimalFormat priceFormat;
    private AllUserInfo allUserInfo;
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    private CouponListLoader couponListPresenter;
    /**
     * Filled only by putCouponList, so it stays null until a coupon request has answered.
     */
    ArrayList<CouponInfo> couponList;
    private UserInfo loginUser;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;

    /**
     * -2 means no coupon chosen since the duration was last set, -1 means the user declined
     * coupons in CheckCouponActivity; any other value indexes couponList, and only those send a
     * coupon_id.
     */
    private int couponIndex = -2;
    /**
     * Zero-based row of PaymentAdapter; the server's payment_type is this plus one, so 0, 1, 2
     * become 1, 2, 3.
     */
    private int paymentIndex = 0;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    /**
     * Set together by a tap in MemberAdapter; patientId is the only one sent with the order.
     */
    String patientName;
    String patientSex;
    String patientMobile;
    String patientAge;
    String patientId;
    /**
     * True once calculationMember has taken a member discount off; coupon() then refuses to open
     * the coupon picker.
     */
    boolean memberDiscountApplied = false;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.date_ll).setOnClickListener(this);
        findViewById(R.id.time_ll).setOnClickListener(this);
        findViewById(R.id.living_ll).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * Both beans are put as extras under the keys onCreate reads back with getSerializableExtra,
     * so the keys must match there.
     */
    public static void launch(Context context, DoctorMainPage_Bean.DataBean.InfoBean info, DoctorMainPage_Bean.DataBean.ServicesBean serviceInfo) {
        Intent intent = new Intent(context, LiveConsultationActivity.class);
        intent.putExtra("expertInfo", info);
        intent.putExtra("servicesInfo", serviceInfo);
        context.startActivity(intent);
    }


    /**
     * Fetches the logged-in member's patient list; called from onResume so a patient added in
     * AddDiagPeopleActivity shows up on return.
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The reply body is unwrapped by UrlUtil.getObjectData before fastjson parses it;
                // a nonzero errCode shows the server's msg instead.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsonObject.getIntValue("errCode") == 0) {
                        List<DiagPeopleInfo> diagPeopleInfos = JSON.parseArray(jsonObject.getString("data"), DiagPeopleInfo.class);
                        // An empty or null list leaves the previous diagPeopleList in place rather
                        // than clearing it.
                        if (diagPeopleInfos != null && diagPeopleInfos.size() != 0) {
                            diagPeopleList = diagPeopleInfos;
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks that date, time and duration were picked, then posts the order and, on success,
     * chooses the next page from the final amount and payment method.
     */
    private void submitOrder() {
        final String date = dateTv.getText().toString().trim();
        final String time = timeTv.getText().toString().trim();
        final String minutes = livingTv.getText().toString().trim();

        if (date.equals("")) {
            Toast.makeText(activity, "请选择视频日期!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (time.equals("")) {
            Toast.makeText(activity, "请选择视频时间!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (minutes.equals("")) {
            Toast.makeText(activity, "请选择视频时长!", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.ORDER_CREATE;
        requestParams.put("member_id", loginUser.getId());
        requestParams.put("token", loginUser.getToken());
        requestParams.put("doctor_id", expertInfo.getId() + "");
        requestParams.put("service_id", serviceInfo.getId());
        requestParams.put("amount", priceTv.getText().toString().trim());
        // The server expects payment_type starting at one, while paymentIndex counts rows from
        // zero.
        requestParams.put("payment_type", paymentIndex + 1);
        requestParams.put("order_type", 2);
        // Takes the first two characters of the duration label, so "10分钟" sends "10"; this works
        // only because every label in showDurationDialog starts with two digits.
        requestParams.put("number", minutes.substring(0, 2));
        // Skips both the never-chosen (-2) and the declined (-1) states so coupon_id is sent only
        // for a real selection.
        if (couponIndex != -2 && couponIndex != -1) {
            requestParams.put("coupon_id", couponList.get(couponIndex).getId());
        }
        com.alibaba.fastjson.JSONObject timeObject = new com.alibaba.fastjson.JSONObject();
        timeObject.put("date", date);
        timeObject.put("time", time);
        timeObject.put("minutes", minutes.substring(0, 2));
        // Date, time and minutes travel together as one nested JSON object under info.
        requestParams.put("info", timeObject);
        requestParams.put("patient_id", patientId);
        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, res, t);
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
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsonObject.getIntValue("errCode") == 0) {
                        final OrderNoInfo info = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                        // An order whose total reached zero, for example through a coupon larger
                        // than the price, goes straight to the success page without any payment
                        // step.
                        if (payAmount == 0) {
                            PaySuccessActivity.laungh(activity, "支付成功", info.getOrder_type(), info.getOrder_id());

                        } else {
                            // payment_type 1 goes to PayUtils.doAlipay when the doctor's charge
                            // channel is 3 and to PayDemoActivity otherwise; 2 opens
                            // WXPayActivity; 3 shows the success page at once.
                            if (paymentIndex + 1 == 1) {
                                if (expertInfo.getCharge_channel_id() == 3) {
                                    PayUtils.doAlipay(activity, info);
                                } else {
                                    PayDemoActivity.laungh(activity, Double.valueOf(priceTv.getText().toString().trim()), info);
                                }
                            } else if (paymentIndex + 1 == 2) {
                                WXPayActivity.laungh(activity, info);
                            } else if (paymentIndex + 1 == 3) {
                                PaySuccessActivity.laungh(activity, "支付成功", info.getOrder_type(), info.getOrder_id());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the plain views and shows the doctor's name, the member's balance and the per-minute
     * price; the total stays blank until a duration is chosen.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("视频咨询");
        onePriceTv = (TextView) findViewById(R.id.one_price_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        livingTv = (TextView) findViewById(R.id.living_tv);
        TextView balanceTv = (TextView) findViewById(R.id.balance_tv);

        expertTv.setText(expertInfo.getManager().getName());

        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        // The payment list always has three fixed rows, so it needs no data source.
        paymentListView.setAdapter(paymentAdapter);
        balanceTv.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");
        onePriceTv.setText(serviceInfo.getPrice() + "元/分钟");
    }

    /**
     * Offers three durations; choosing one recomputes the whole price from scratch, which is why
     * any previous coupon is dropped here.
     */
    private void showDurationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择电话时长");
        final String[] durations = {"10分钟", "20分钟", "30分钟"};
        builder.setItems(durations, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Resetting to -2 clears the coupon, since its amount was worked out against the
                // old total.
                couponIndex = -2;
                coupon_name_tv.setText("");
                livingTv.setText(durations[which]);
                // The multiplier is (which + 1) * 10 minutes: with a price of 2 and the 20-minute
                // item (which is 1), the multiplier is 20 and the amount is 2 × 20, or 40.
                payAmount = ArithmeticUtils.mul(Double.valueOf(serviceInfo.getPrice()), (which + 1) * 10);
                // The coupon list is requested for the hospital with order type 2 and the amount
                // before any member discount, because calculationMember runs only after this call.
                couponListPresenter.requestCouponList(activity, 2, Integer.valueOf(expertInfo.getHospital_id()), payAmount + "");
                calculationMember();
                // Shows payAmount after calculationMember has possibly lowered it.
                priceTv.setText(payAmount + "");
            }
        });
        builder.show();
    }

    /**
     * Shows the patient picker at the bottom of the screen, anchored to the pay button.
     */
    private void showPatientDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater
                .inflate(R.layout.popwindow_diag_member_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn),
                Gravity.BOTTOM, 0, 0);

        ListView memberLV = (ListView) contentView.findViewById(R.id.memberLV);
        // The adapter gets the popup so a tap on a patient can close it.
        memberLV.setAdapter(new MemberAdapter(popupWindow));
        contentView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a patient leaves this screen; the list is refreshed in onResume when the
                // user returns.
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Applies the member discount to payAmount and records the result in baseAmount. With
     * member_discount "85" and payAmount 40, the label shows 8.5折, the rate is 0.85, the deduction
     * is 0.15 × 40 = 6.00 and the total becomes 34.0.
     */
    public void calculationMember() {
        // A discount of "100" means full price, so baseAmount just copies payAmount and coupons
        // stay allowed.
        if (allUserInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            baseAmount = payAmount;
            memberDiscountApplied = false;
        } else {
            memberDiscountApplied = true;
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10, 1) + "折");
            double discountRate = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100.00, 2);
            // The deduction is rounded to two decimals through priceFormat before subtracting, so
            // the label and the amount taken off always agree.
            double deduction = Double.valueOf(priceFormat.format(ArithmeticUtils.mul(1.00 - discountRate, payAmount)));
            member_amout_tv.setText("-" + priceFormat.format(deduction));
            payAmount = ArithmeticUtils.sub(payAmount, deduction);
            baseAmount = payAmount;
            priceTv.setText(payAmount + "");
        }
    }

    /**
     * Opens CheckCouponActivity with the list and the current index; the choice comes back in
     * onActivityResult under request code 1.
     */
    @OnClick(R.id.coupon_ll)
    public void coupon() {
        if (memberDiscountApplied) {
            ToastUtil.showBottomToast("会员已优惠，优惠券不能叠加使用");
            return;
        }
        if (couponList == null || couponList.size() == 0) {
            ToastUtil.showBottomToast("暂无优惠券");
        } else {
            Intent intent = new Intent(activity, CheckCouponActivity.class);
            intent.putExtra("couponInfoList", couponList);
            intent.putExtra("index", couponIndex);
            startActivityForResult(intent, 1);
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
        if (resultCode == 1) {
            if (data != null) {
                // Starting again from baseAmount keeps a second coupon choice from being taken off
                // a total that was already reduced.
                payAmount = baseAmount;
                couponIndex = data.getExtras().getInt("index");
                if (couponIndex == -1) {
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    priceTv.setText(payAmount + "");
                } else {
                    CouponInfo couponInfo = couponList.get(couponIndex);
                    coupon_name_tv.setText(couponInfo.getName());
                    double couponAmount;
                    // Type 1 is a fixed amount off; any other type is a rate in tenths, so amount
                    // "9" gives 0.9 and, on a total of 40, takes off 0.1 × 40 = 4, leaving 36.
                    if (couponInfo.getType() == 1) {
                        coupon_amout_tv.setText("-" + couponInfo.getAmount());
                        couponAmount = Double.valueOf(couponInfo.getAmount());
                    } else {
                        double couponRate = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10.00, 2);
                        couponAmount = ArithmeticUtils.mul(1.00 - couponRate, payAmount, 2);
                        coupon_amout_tv.setText("-" + priceFormat.format(couponAmount));
                    }
                    payAmount = ArithmeticUtils.sub(payAmount, couponAmount);

                    // A fixed coupon above the total, such as 50 off 40, would go negative, so the
                    // total is held at zero, which submitOrder then treats as already paid.
                    if (payAmount < 0) {
                        payAmount = 0;
                    }

                    priceTv.setText(payAmount + "");
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.date_ll:
                // Each picker opens on the current date or time because the Calendar is created
                // fresh on every tap.
                dateCalendar = Calendar.getInstance();
                new DatePickerDialog(activity, onDateSetListener, dateCalendar.get(Calendar.YEAR),
                        dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.time_ll:
                timeCalendar = Calendar.getInstance();
                new TimePickerDialog(activity, onTimeSetListener, timeCalendar.get(Calendar.HOUR_OF_DAY),
                        timeCalendar.get(Calendar.MINUTE), true).show();
                break;
            case R.id.living_ll:
                showDurationDialog();
                break;
            case R.id.ll_patient:
                showPatientDialog();
                break;
            case R.id.pay_btn:
                // A patient is required before either order path; the label is empty until
                // MemberAdapter fills it.
                if (tvPatient.getText().toString().trim().equals("")) {
                    ToastUtil.showBottomToast("请选择就诊人");
                    return;
                }
                // For charge channel 3 with payment row 1 (payment_type 2), the same order fields
                // are built as a JSON string and handed to PayUtils.startWechatPay with the
                // order/create path, instead of calling submitOrder.
                if (expertInfo.getCharge_channel_id() == 3 && paymentIndex + 1 == 2) {
                    final String date = dateTv.getText().toString().trim();
                    final String time = timeTv.getText().toString().trim();
                    final String minutes = livingTv.getText().toString().trim();
                    if (date.equals("")) {
                        Toast.makeText(activity, "请选择视频日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (time.equals("")) {
                        Toast.makeText(activity, "请选择视频时间!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (minutes.equals("")) {
                        Toast.makeText(activity, "请选择视频时长!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    com.alibaba.fastjson.JSONObject requestJsonObject = new com.alibaba.fastjson.JSONObject();
                    // Unlike submitOrder, member_id, service_id and coupon_id are sent as numbers;
                    // Integer.valueOf throws NumberFormatException if any of them is not numeric.
                    requestJsonObject.put("member_id", Integer.valueOf(loginUser.getId()));
                    requestJsonObject.put("token", loginUser.getToken());
                    requestJsonObject.put("doctor_id", expertInfo.getId() + "");
                    requestJsonObject.put("service_id", Integer.valueOf(serviceInfo.getId()));
                    requestJsonObject.put("amount", priceTv.getText().toString().trim());
                    requestJsonObject.put("payment_type", paymentIndex + 1);
                    requestJsonObject.put("order_type", 2);
                    requestJsonObject.put("number", minutes.substring(0, 2));
                    if (couponIndex != -2 && couponIndex != -1) {
                        requestJsonObject.put("coupon_id", Integer.valueOf(couponList.get(couponIndex).getId()));
                    }
                    com.alibaba.fastjson.JSONObject timeObject = new com.alibaba.fastjson.JSONObject();
                    timeObject.put("date", date);
                    timeObject.put("time", time);
                    timeObject.put("minutes", minutes.substring(0, 2));
                    requestJsonObject.put("info", timeObject);
                    requestJsonObject.put("patient_id", patientId);
                    PayUtils.startWechatPay(activity, "order/create", requestJsonObject.toString(), "1");
                } else {
                    submitOrder();
                }

                break;
        }
    }

    /**
     * The date picker reports the month from zero, so it is shifted by one before display.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            dateCalendar.set(Calendar.YEAR, year);
            dateCalendar.set(Calendar.MONTH, month);
            dateCalendar.set(Calendar.DATE, day);
            // Pads both parts to two digits: month index 0 and day 7 become "01" and "07".
            String monthStr = ((month + 1) > 9 ? (month + 1) + "" : "0" + (month + 1));
            String dayStr = (day > 9 ? day + "" : "0" + day);
            String date = year + "-" + monthStr + "-" + dayStr;
            dateTv.setText(date);
        }
    };

    /**
     * Builds an HH:mm label from the 24-hour picker, so hour 9 and minute 5 become "09:05".
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
            timeCalendar.set(Calendar.MINUTE, minute);
            String hourStr = (hour > 9 ? hour + "" : "0" + hour);
            String minuteStr = (minute > 9 ? minute + "" : "0" + minute);
            timeTv.setText(hourStr + ":" + minuteStr);

        }
    };

    /**
     * Lists the three payment methods by position: 0, 1 and 2 match payment_type 1, 2 and 3 as
     * used in submitOrder.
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

            PaymentHolder paymentHolder;
            // Inflates the row once and caches its views in a PaymentHolder on the view's tag for
            // recycled rows.
            if (view == null) {
                paymentHolder = new PaymentHolder();
                view = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                paymentHolder.payIcon = (ImageView) view.findViewById(R.id.pay_img);
                paymentHolder.payNameTextView = (TextView) view.findViewById(R.id.pay_name_tv);
                paymentHolder.checkIcon = (ImageView) view.findViewById(R.id.yes_img);
                paymentHolder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(paymentHolder);
            } else {
                paymentHolder = (PaymentHolder) view.getTag();
            }

            if (position == 0) {
                paymentHolder.payIcon.setImageResource(R.drawable.alipay_icon);
                paymentHolder.payNameTextView.setText("支付宝支付");
            } else if (position == 1) {
                paymentHolder.payIcon.setImageResource(R.drawable.weixin_icon);
                paymentHolder.payNameTextView.setText("微信支付");
            } else if (position == 2) {
                paymentHolder.payIcon.setImageResource(R.drawable.balancepay_icon);
                paymentHolder.payNameTextView.setText("余额支付");
            }


            // The check mark is visible only on the row matching paymentIndex.
            paymentHolder.checkIcon.setVisibility(paymentIndex == position ? View.VISIBLE : View.GONE);

            paymentHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a row stores its position and redraws every row so the check mark
                    // moves.
                    paymentIndex = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });


            return view;

        }

        class PaymentHolder {
            ImageView payIcon;
            TextView payNameTextView;
            ImageView checkIcon;
            View itemLayout;
        }
    }

    /**
     * Reads the login user and intent beans before initViews, which needs expertInfo and
     * serviceInfo for the doctor's name and price.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_consultation);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        expertInfo = (DoctorMainPage_Bean.DataBean.InfoBean) intent.getSerializableExtra("expertInfo");
        serviceInfo = (DoctorMainPage_Bean.DataBean.ServicesBean) intent.getSerializableExtra("servicesInfo");
        // ButterKnife binds the annotated TextViews and the coupon click that calculationMember,
        // putCouponList and onActivityResult use.
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();

        couponListPresenter = new CouponListLoader(this);
        // Locale.US fixes the decimal separator to a period, so formatted amounts can be read back
        // with Double.valueOf.
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

        double price = Double.valueOf(serviceInfo.getPrice());
        initViews();
        bindview();

    }

    /**
     * Reloads the patient list every time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDiagPeople();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> couponList) {
        this.couponList = couponList;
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

    /**
     * Lists the patients from diagPeopleList, reading the field on each call so a reload is picked
     * up the next time the popup is shown.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public MemberAdapter(PopupWindow window) {
            popupWindow = window;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty so the popup can open before any patients have
            // loaded.
            if (diagPeopleList != null) {
                return diagPeopleList.size();
            } else {
                return 0;
            }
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            MemberHolder memberHolder;
            if (view == null) {
                memberHolder = new MemberHolder();
                view = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                memberHolder.nameTextView = (TextView) view.findViewById(R.id.name_tv);
                memberHolder.itemView = view.findViewById(R.id.item_ll);
                view.setTag(memberHolder);
            } else {
                memberHolder = (MemberHolder) view.getTag();
            }
            // The row's patient is captured as final so the click handler uses the person shown in
            // that row.
            final DiagPeopleInfo peopleInfo = diagPeopleList.get(position);
            memberHolder.nameTextView.setText(peopleInfo.getName());
            memberHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Sex 1 is shown as male and any other value as female, both in the label and
                    // in patientSex.
                    tvPatient.setText(peopleInfo.getName() + " " + (peopleInfo.getSex() == 1 ? "男" : "女") + " " + peopleInfo.getAge() + "岁");
                    patientName = peopleInfo.getName();
                    patientSex = peopleInfo.getSex() == 1 ? "男" : "女";
                    patientMobile = peopleInfo.getMobile();
                    patientAge = peopleInfo.getAge() + "";
                    patientId = peopleInfo.getId() + "";
                    popupWindow.dismiss();
                }
            });
            return view;
        }

        class MemberHolder {
            TextView nameTextView;
            View itemView;
        }
    }
}
