/*
 * Books a timed phone consultation with one doctor and sends the order to payment. The screen
 * gathers a patient, a call date and time, a call length and a payment method. The price is the
 * per-minute fee times the length, minus the member discount and then a coupon. Coupons come in
 * through CouponListCallback and are chosen in CheckCouponActivity, which returns its pick to
 * onActivityResult. The pay button either posts an order-create request and sends the user to the
 * matching payment screen, or, for WeChat on charge channel 3, hands the same order fields to
 * PayUtils.startWechatPay.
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
 * Fields shared by the callbacks carry the state of the booking, so their order of update matters.
 * The duration choice sets amount, calculationMember lowers it and records baseAmount, and the
 * coupon result recomputes from baseAmount.
 */
public class PhoneConsultationActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {


    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    /**
     * Fetches the coupons valid for the current price and reports back through putCouponList,
     * showProgress and dissmissProgress on this activity.
     */
    private CouponListLoader couponPresenter;
    private Dialog progressDialog;
    /**
     * Null until the first putCouponList call. couponIndex indexes into this list when it is 0 or
     * more.
     */
    ArrayList<CouponInfo> coupons;
    private AllUserInfo allUserInfo;
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    private TextView onePriceTv;
    private DoctorMainPage_Bean.DataBean.InfoBean expert;
    private DoctorMainPage_Bean.DataBean.ServicesBean service;
    private TextView priceTv;
    private TextView expertTv;
    private TextView dateTv;
    private TextView timeTv;
    private TextView phoneTimeTv;
    /**
     * -2 means no coupon has been chosen since the last duration change, and -1 means the user
     * picked "no coupon" in the chooser. Only values of 0 or more add a coupon_id to the order.
     */
    private int couponIndex = -2;
    private Calendar dateCalendar;
    private Calendar timeCalendar;
    /**
     * Row position in PaymentAdapter: 0 Alipay, 1 WeChat, 2 balance. The server's payment_type is
     * this plus one.
     */
    private int selectedPayment = 0;

    /**
     * Price after the member discount but before any coupon. onActivityResult starts from it so
     * that picking coupons again never stacks them.
     */
    private double baseAmount;
    /**
     * Current payable price, and the source of the text shown in priceTv. A value of exactly 0
     * skips payment after the order is created.
     */
    private double amount;

    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    /**
     * Set by calculationMember when the member rate is not "100"; coupon() then refuses to open
     * the chooser.
     */
    boolean memberDiscountApplied = false;
    /**
     * Always formats with two decimals and a '.' separator, because of Locale.US.
     * calculationMember parses its output back with Double.valueOf, which needs the '.'.
     */
    private DecimalFormat priceFormat;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    private UserInfo user;
    private List<DiagPeopleInfo> diagPeople = new ArrayList<>();

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.date_ll).setOnClickListener(this);
        findViewById(R.id.time_ll).setOnClickListener(this);
        findViewById(R.id.phone_time_ll).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }
    /**
     * The extra keys must match the ones onCreate reads. Both beans go through putExtra as
     * Serializable and are cast back on arrival.
     */
    public static void launch(Context context, DoctorMainPage_Bean.DataBean.InfoBean expertInfo, DoctorMainPage_Bean.DataBean.ServicesBean servicesInfo) {
        Intent intent = new Intent(context, PhoneConsultationActivity.class);
        intent.putExtra("expertInfo", expertInfo);
        intent.putExtra("servicesInfo", servicesInfo);
        context.startActivity(intent);
    }
    /**
     * Called from onResume, so a patient added in AddDiagPeopleActivity shows up on return. The
     * result replaces diagPeople, which MemberAdapter reads each time the popup is shown.
     */
    private void loadPatients() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.DIAG_PEOPLE_LIST;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
                String dataString = UrlUtil.getObjectData(response);
                String responseData = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(responseData);
                // The server reports failure through errCode inside the data, not through the HTTP
                // status, so a 200 reply can still show the server's msg here.
                if (resultJson.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, resultJson.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (resultJson.getIntValue("errCode") == 0) {
                    List<DiagPeopleInfo> tempList = JSON.parseArray(resultJson.getString("data"), DiagPeopleInfo.class);
                    // An empty or missing list leaves the previous diagPeople in place rather than
                    // clearing it.
                    if (tempList == null || tempList.size() == 0) {
                        return;
                    }
                    diagPeople = tempList;

                }
            }
        });
    }

    /**
     * Builds the order from the visible text, so the fields must already be filled. The checks
     * below return early with a toast rather than send an incomplete order.
     */
    private void submitOrder() {
        String date = dateTv.getText().toString().trim();
        String time = timeTv.getText().toString().trim();
        String phoneTime = phoneTimeTv.getText().toString().trim();
        if (date.equals("")) {
            Toast.makeText(activity, "请选择电话日期!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (time.equals("")) {
            Toast.makeText(activity, "请选择电话时间!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (phoneTime.equals("")) {
            Toast.makeText(activity, "请选择电话时长!", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.ORDER_CREATE;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("doctor_id", expert.getId());
        params.put("service_id", service.getId());
        // The amount sent is the displayed price text, which is always the last value of amount
        // written by the duration, member or coupon step.
        params.put("amount", priceTv.getText().toString().trim());
        params.put("payment_type", selectedPayment + 1);
        params.put("order_type", 2);
        // The duration labels start with two digits, so "10分钟" sends "10". This depends on every
        // entry in showDurationDialog having a two-digit prefix.
        params.put("number", phoneTime.substring(0, 2));
        // Skips both sentinel values, -2 (never chosen) and -1 (declined), so coupon_id is sent
        // only for a real list index.
        if (couponIndex != -2 && couponIndex != -1) {
            params.put("coupon_id", coupons.get(couponIndex).getId());
        }
        com.alibaba.fastjson.JSONObject info = new com.alibaba.fastjson.JSONObject();
        info.put("date", date);
        info.put("time", time);
        info.put("minutes", phoneTime.substring(0, 2));
        params.put("patient_id", patientId);
        params.put("info", info);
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
                String dataString = UrlUtil.getObjectData(response);
                String dataCopy = UrlUtil.getObjectData(response);
                String responseData = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(responseData);
                if (resultJson.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, resultJson.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (resultJson.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(resultJson.getString("data"), OrderNoInfo.class);
                    // A free order, for example one where a coupon brought the price to 0, goes
                    // straight to the success screen without any payment step.
                    if (amount == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    } else {
                        // Alipay has two routes. Charge channel 3 goes through PayUtils.doAlipay,
                        // while any other channel opens PayDemoActivity with the price parsed back
                        // from the displayed text.
                        if ( (selectedPayment + 1) == 1){
                            if(expert.getCharge_channel_id()==3){
                                PayUtils.doAlipay(activity, orderNoInfo);
                            }else{
                                PayDemoActivity.laungh(activity, Double.valueOf(priceTv.getText().toString().trim()), orderNoInfo);
                            }
                        }else if ( (selectedPayment + 1) == 2){//微信支付
                            WXPayActivity.laungh(activity,orderNoInfo);
                        }else if((selectedPayment+1)==3){//余额支付

                            // Balance payment does not open another screen after the order is
                            // created; the order result goes directly to the success screen.
                            PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run after onCreate has set expert and service, since it reads the per-minute price and
     * the doctor's name from them.
     */
    private void initViews() {
        TextView titleTV = (TextView) findViewById(R.id.action_bar_text);
        titleTV.setText("电话咨询");
        onePriceTv = (TextView) findViewById(R.id.one_price_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        phoneTimeTv = (TextView) findViewById(R.id.phone_time_tv);
        ((TextView) findViewById(R.id.balance_tv)).setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");

        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        // Payment rows are fixed, so the adapter needs no data. Row 0 starts selected because
        // selectedPayment starts at 0.
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        onePriceTv.setText(service.getPrice() + "元/分钟");
        expertTv.setText(expert.getManager().getName());
    }

    /**
     * Picking a length resets any chosen coupon, because a coupon chosen for the old price may no
     * longer apply.
     */
    private void showDurationDialog() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择电话时长");
        final String[] durations = {"10分钟", "20分钟", "30分钟"};
        listDialog.setItems(durations, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                couponIndex = -2;
                coupon_name_tv.setText("");
                phoneTimeTv.setText(durations[which]);
                // Row which maps to 10*(which+1) minutes. With a per-minute price of 2.5 and the
                // second row (which = 1), amount = 2.5 × 20 = 50.
                amount = ArithmeticUtils.mul(Double.valueOf(service.getPrice()), 10 * (which + 1));
                // Coupons are requested for the price before the member discount, because
                // calculationMember runs afterwards.
                couponPresenter.requestCouponList(activity, 2, expert.getHospital_id(), amount + "");
                calculationMember();
                // Needed for the full-price case. When the member rate is "100", calculationMember
                // leaves priceTv untouched.
                priceTv.setText(amount + "");
            }
        });
        listDialog.show();
    }

    /**
     * The popup is anchored to the bottom of the screen. Its list is bound to diagPeople as it
     * stands when the popup opens, and choosing a row fills the patient fields through
     * MemberAdapter.
     */
    private void showPatientPopup() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_diag_member_layout, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);
        ListView memberLV = (ListView) popupView.findViewById(R.id.memberLV);
        memberLV.setAdapter(new MemberAdapter(popupWindow));
        popupView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup while the add screen opens. The new patient is loaded by
                // loadPatients when this activity resumes.
                AddDiagPeopleActivity.laungh(activity);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Reads the activity's diagPeople directly instead of keeping its own copy. It holds the popup
     * only so that a tap can close it.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public MemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list so the popup opens with no rows.
            if (diagPeople != null) {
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
            MemberViewHolder viewHolder;
            // Reuses rows the ListView passes back, storing the view lookups in the tag so each
            // row inflates only once.
            if (convertView == null) {
                viewHolder = new MemberViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MemberViewHolder) convertView.getTag();
            }
            final DiagPeopleInfo person = diagPeople.get(position);
            viewHolder.nameTv.setText(person.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sex code 1 shows as male and any other value as female. The summary text
                    // filled here is what the pay button checks before it allows an order.
                    tvPatient.setText(person.getName() + " " + (person.getSex() == 1 ? "男" : "女") + " " + person.getAge() + "岁");
                    patientName = person.getName();
                    patientGender = person.getSex() == 1 ? "男" : "女";
                    patientMobile = person.getMobile();
                    patientAge = person.getAge() + "";
                    // patientId is sent as a string in both order paths.
                    patientId = person.getId() + "";
                    popupWindow.dismiss();
                }
            });
            return convertView;
        }

        class MemberViewHolder {
            View itemLayout;
            TextView nameTv;
        }
    }

    /**
     * Always three rows, in the order that selectedPayment encodes: Alipay, WeChat, balance.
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
            PaymentViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                viewHolder.payImg = (ImageView) convertView.findViewById(R.id.pay_img);
                viewHolder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                viewHolder.yesImg = (ImageView) convertView.findViewById(R.id.yes_img);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PaymentViewHolder) convertView.getTag();
            }
            if (position == 0) {
                viewHolder.payImg.setImageResource(R.drawable.alipay_icon);
                viewHolder.payNameTv.setText("支付宝支付");
            } else if (position == 1) {
                viewHolder.payImg.setImageResource(R.drawable.weixin_icon);
                viewHolder.payNameTv.setText("微信支付");
            } else if (position == 2) {
                viewHolder.payImg.setImageResource(R.drawable.balancepay_icon);
                viewHolder.payNameTv.setText("余额支付");
            }
            // Only the row at selectedPayment shows the check mark. A click redraws the whole list
            // so that the mark moves.
            viewHolder.yesImg.setVisibility(selectedPayment == position ? View.VISIBLE : View.GONE);
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPayment = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            View itemLayout;
            ImageView payImg;
            TextView payNameTv;
            ImageView yesImg;
        }
    }

    /**
     * Writes into dateCalendar, which onClick replaces with the current time each time the picker
     * opens.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateCalendar.set(Calendar.YEAR, year);
            dateCalendar.set(Calendar.MONTH, monthOfYear);
            dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            //显示日期
            String mm = "";
            String dd = "";
            // The picker's month starts from 0, so month index 2 becomes 3 and is padded to "03".
            // The text shown is year-MM-dd.
            int month = monthOfYear + 1;
            if (month > 9) {
                mm = month + "";
            } else {
                mm = "0" + month;
            }
            if (dayOfMonth > 9) {
                dd = dayOfMonth + "";
            } else {
                dd = "0" + dayOfMonth;
            }
            String newDate = year + "-" + mm + "-" + dd;
            dateTv.setText(newDate);
        }
    };

    /**
     * The picker is opened in 24-hour mode, so 9:05 in the morning becomes "09:05" after padding.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            timeCalendar.set(Calendar.MINUTE, minute);
            //显示时间
            String hour = "";
            String min = "";
            if (hourOfDay > 9) {
                hour = hourOfDay + "";
            } else {
                hour = "0" + hourOfDay;
            }
            if (minute > 9) {
                min = minute + "";
            } else {
                min = "0" + minute;
            }

            String time = hour + ":" + min;
            timeTv.setText(time);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts as a coupon choice. Any other return leaves the
        // current price and coupon as they are.
        if (resultCode == 1 && data != null) {
            // Starts again from the price after the member discount so that an earlier coupon is
            // not applied twice.
            amount = baseAmount;
            couponIndex = data.getExtras().getInt("index");
            // Declining returns the price to the member-discounted value and keeps -1, so the
            // order carries no coupon_id.
            if (couponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceTv.setText(amount + "");
                return;
            }
            CouponInfo bean = coupons.get(couponIndex);
            coupon_name_tv.setText(bean.getName());
            double discount;
            //type=1减（元），否则打折（折）
            if (bean.getType() == 1) {
                coupon_amout_tv.setText("-" + bean.getAmount());
                discount = Double.valueOf(bean.getAmount());
                amount = ArithmeticUtils.sub(amount, discount);
            } else {
                // Other types are a rate in tenths. A value of 8 gives 1 - 0.8 = 0.2 off, so on 50
                // the saving is 10.00 and the price becomes 40.
                discount = 1 - ArithmeticUtils.div(Double.valueOf(bean.getAmount()), 10, 2);
                //优惠券优惠的金额
                discount = ArithmeticUtils.mul(discount, amount, 2);
                coupon_amout_tv.setText("-" + priceFormat.format(discount));
                amount = ArithmeticUtils.sub(amount, discount);
            }
            // A fixed coupon larger than the price would make it negative, so the price is floored
            // at 0. submitOrder then treats 0 as a free order.
            if (amount < 0) {
                amount = 0;
            }
            priceTv.setText(amount + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.ll_patient:
                showPatientPopup();//选择就诊人
                break;
            case R.id.date_ll:
                // Each open starts the picker at today's date, because the calendar is created
                // fresh every time.
                dateCalendar = Calendar.getInstance();
                DatePickerDialog dateDialog = new DatePickerDialog(
                        activity,
                        dateSetListener,
                        dateCalendar.get(Calendar.YEAR),
                        dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
                break;
            case R.id.time_ll:
                timeCalendar = Calendar.getInstance();
                TimePickerDialog timeDialog = new TimePickerDialog(
                        activity,
                        timeSetListener,
                        timeCalendar.get(Calendar.HOUR_OF_DAY),
                        timeCalendar.get(Calendar.MINUTE),
                        true);
                timeDialog.show();
                break;
            case R.id.phone_time_ll:
                showDurationDialog();
                break;
            case R.id.pay_btn:
                // The patient must be chosen first. The date, time and duration checks happen
                // later in whichever order path runs next.
                if (tvPatient.getText().toString().trim().equals("")) {
                    ToastUtil.showBottomToast("请选择就诊人");
                    return;
                }
                    // Charge channel 3 with WeChat is the only case that skips submitOrder. It
                    // repeats submitOrder's checks and fields in a fastjson object and passes them
                    // as a string, so changes to the order fields must be made in both places.
                    if(expert.getCharge_channel_id() == 3){
                    if ((selectedPayment + 1) == 2) {//微信支付
                        String date = dateTv.getText().toString().trim();
                        String time = timeTv.getText().toString().trim();
                        String phoneTime = phoneTimeTv.getText().toString().trim();
                        if (date.equals("")) {
                            Toast.makeText(activity, "请选择电话日期!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (time.equals("")) {
                            Toast.makeText(activity, "请选择电话时间!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (phoneTime.equals("")) {
                            Toast.makeText(activity, "请选择电话时长!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                        params.put("member_id", user.getId());
                        params.put("token", user.getToken());
                        params.put("doctor_id", expert.getId());
                        params.put("service_id", service.getId());
                        params.put("amount", priceTv.getText().toString().trim());
                        params.put("payment_type", selectedPayment + 1);
                        params.put("order_type", 2);
                        params.put("number", phoneTime.substring(0, 2));
                        if (couponIndex != -2 && couponIndex != -1) {
                            params.put("coupon_id", coupons.get(couponIndex).getId());
                        }
                        com.alibaba.fastjson.JSONObject info = new com.alibaba.fastjson.JSONObject();
                        info.put("date", date);
                        info.put("time", time);
                        info.put("minutes", phoneTime.substring(0, 2));
                        params.put("patient_id", patientId);
                        params.put("info", info);

                        // Hands the order-create path and the serialized order fields to PayUtils
                        // instead of posting them from this screen.
                        PayUtils.startWechatPay(activity,"order/create",params.toString(),"1");

                    }else{
                        submitOrder();
                    }
                }else{
                        // Every other combination of channel and payment method creates the order
                        // through submitOrder.
                        submitOrder();
                    }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and initViews, since both look up views
        // in it.
        setContentView(R.layout.activity_phone_consultation);
        user = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        // Both extras come from launch. initViews and later order building read from them without
        // a null check.
        expert = (DoctorMainPage_Bean.DataBean.InfoBean) intent.getSerializableExtra("expertInfo");
        service = (DoctorMainPage_Bean.DataBean.ServicesBean) intent.getSerializableExtra("servicesInfo");

        ButterKnife.bind(activity);
        allUserInfo= MyApplication.getInstance().readAllUserInfo();
        couponPresenter = new CouponListLoader(this);
        // The pattern gives at least one whole digit and exactly two decimals, so 7.5 formats as
        // "7.50".
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        Double.valueOf(service.getPrice());
        initViews();
        bindview();
    }
    /**
     * Reloads the patient list each time the screen returns to the foreground, including the first
     * start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPatients();
    }
    @Override
    public void putCouponList(ArrayList<CouponInfo> coupons) {
        this.coupons = coupons;
        if (coupons.size() != 0) {
            coupon_amout_tv.setText(this.coupons.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    @Override
    public void dissmissProgress(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }
    /**
     * Filled together when a patient row is tapped. Only patientId goes into the order.
     */
    String patientName;
    String patientGender;
    String patientMobile;
    String patientAge;
    String patientId;
    /**
     * The member rate is a percentage string. "100" means no discount, and in that case baseAmount
     * simply takes the current price.
     */
    public void calculationMember() {
        String log = "allUserInfo.getMember_discount():"+allUserInfo.getMember_discount();
        if (allUserInfo.getMember_discount().equals("100")) {
            baseAmount = amount;
            memberDiscountApplied = false;
        } else {
            memberDiscountApplied = true;
            double discountTenths;
            // Turns the percentage into the tenths form shown to the user, so "85" shows as
            // "8.5折".
            discountTenths = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),10,1);
            member_discount_tv.setText(discountTenths+"折");
            //折扣比例
            double discountRate = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()),100,2);
            //优惠的价格
            Double   memberDeduction = ArithmeticUtils.mul(1-discountRate,amount);
            double roundedDeduction = Double.valueOf(priceFormat.format(memberDeduction));
            member_amout_tv.setText("-" + priceFormat.format(roundedDeduction));

            // Saves the discounted price as baseAmount so that the coupon step always starts from
            // it. Here 50 - 7.5 = 42.5.
            amount = ArithmeticUtils.sub(amount,roundedDeduction);
            baseAmount = amount;
            priceTv.setText(amount + "");
        }
    }

    @OnClick(R.id.coupon)
    public void coupon() {
        if ((memberDiscountApplied)) {
            ToastUtil.showBottomToast("会员已优惠，优惠券不能叠加使用");
            return;
        }
        if (coupons == null || coupons.size() == 0) {
            ToastUtil.showBottomToast("暂无优惠券");
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", coupons);
        // Passes the current choice so the chooser starts from it. Request code 1 matches the
        // result check in onActivityResult only through the result code, which must be 1.
        intent.putExtra("index", couponIndex);
        startActivityForResult(intent, 1);
    }
}
