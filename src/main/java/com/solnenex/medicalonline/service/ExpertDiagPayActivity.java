/*
 * Builds the order-confirmation screen for one expert consultation service. It computes the
 * payable price from the service price, the member discount and an optional coupon. It picks a
 * patient and a payment row, then posts the order and routes the result to a payment or success
 * screen. Startup order matters: launch extras feed onCreate. ButterKnife binding and priceFormat
 * must exist before initViews. The coupon loader fills couponList through the CouponListCallback
 * methods, and onResume refreshes the patient list. The shared fields price, couponIndex, payType
 * and patientId are read by submitOrder.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.solnenex.medicalonline.bean.ExpertDiagInfo;
import com.solnenex.medicalonline.bean.ExpertServicesInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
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
 * 设置下单窗体
 */
public class ExpertDiagPayActivity extends BaseActivity implements OnClickListener, CouponListCallback {

    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;

    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    /**
     * Coupons delivered by putCouponList; stays null when the service price is zero, because no
     * request is made then.
     */
    ArrayList<CouponInfo> couponList;
    /**
     * Price currently payable: member discount applied in initViews, then any coupon in
     * onActivityResult, and sent as the order amount.
     */
    private double price;
    /**
     * Price after the member discount only; onActivityResult restarts from it so coupons never
     * stack.
     */
    private double discountedPrice;
    private int couponIndex = -2;// -1不使用；-2还没选择优惠
    private DecimalFormat priceFormat;
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    /**
     * Index of the selected PaymentAdapter row (0, 1 or 2); the server receives payType + 1.
     */
    private int payType = 0;//支付类型
    private Dialog progressDialog;
    private CouponListLoader couponLoader;
    private ExpertDiagInfo diagInfo;
    private ExpertServicesInfo servicesInfo;
    private TextView expertText;
    private TextView priceText;
    private TextView onePriceText;
    private TextView titleText;
    private AllUserInfo userInfo;
    private UserInfo loginUser;
    private EditText remarkEdit;
    private String title;
    /**
     * Replaced by loadDiagPeople only when the server returns a non-empty list; PatientAdapter
     * reads it at draw time.
     */
    private List<DiagPeopleInfo> diagPeople = new ArrayList<>();//多个就诊人
    String patientName;
    String patientMobile;
    String patientSex;
    /**
     * Set only when a row in the patient popup is tapped; submitOrder sends it as patient_id.
     */
    String patientId;

    /**
     * The keys written here must match the ones onCreate reads; both info objects travel as
     * Serializable extras.
     */
    public static void launch(Context context, ExpertDiagInfo diagInfo, ExpertServicesInfo servicesInfo, String title) {
        Intent intent = new Intent(context, ExpertDiagPayActivity.class);
        intent.putExtra("expertInfo", diagInfo);
        intent.putExtra("servicesInfo", servicesInfo);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    //获取就诊人列表
    private void loadDiagPeople() {
        // Authenticates with the logged-in user's id and token, so loginUser must already be set
        // by onCreate.
        RequestParams params = new RequestParams();
        String url = ApiUrls.DIAG_PEOPLE_LIST;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        String requestUrl = url + "?" + params;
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

                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server message and leaves diagPeople untouched.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (jsonObject.getIntValue("errCode") == 0) {
                    String data = jsonObject.getString("data");
                    List<DiagPeopleInfo> list = JSON.parseArray(data, DiagPeopleInfo.class);

                    // An empty or missing list keeps the previous patients, so a failed refresh
                    // never clears the popup.
                    if (list != null && list.size() != 0) {
                        diagPeople = list;
                    }
                }
            }
        });
    }

    //提交订单
    private void submitOrder() {
        // The patient label is only filled by a PatientAdapter click, so an empty label means
        // patientId is still unset.
        if(tvPatient.getText().toString().trim().equals("")){
            ToastUtil.showBottomToast("请选择就诊人");
            return;
        }
        String  remark = remarkEdit.getText().toString().trim();
        RequestParams params = new RequestParams();
        String url = ApiUrls.CREATE_ORDER;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("doctor_id", diagInfo.getId());
        params.put("service_id", servicesInfo.getId());
        params.put("hospital_id", diagInfo.getHospital_id());
        // Sends the locally computed price, after the member discount and any coupon.
        params.put("amount", price);
        // Adapter rows 0, 1 and 2 become payment types 1, 2 and 3; the success handler uses the
        // same mapping.
        params.put("payment_type", payType + 1);
        params.put("order_type", 2);
        params.put("number", 1);
        // A coupon_id is sent only for a real list index; -2 (never chosen) and -1 (declined) both
        // send none.
        if (couponIndex != -2 && couponIndex != -1) {
            params.put("coupon_id", couponList.get(couponIndex).getId());
        }
        params.put("note", remark);
        params.put("patient_id", patientId);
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
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (jsonObject.getIntValue("errCode") == 0) {
                    String data = jsonObject.getString("data");
                    OrderNoInfo info = JSON.parseObject(data, OrderNoInfo.class);

                    // A zero price skips every payment screen and goes straight to the success
                    // screen with the new order id.
                    if (price == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", info.getOrder_type(), info.getOrder_id());
                        return;
                    }
                    // Type 1 opens PayDemoActivity with the price, type 2 opens WXPayActivity, and
                    // type 3 (balance row) goes directly to the success screen.
                    if (payType + 1 == 1) {
                        PayDemoActivity.laungh(activity, price, info);
                    } else if (payType + 1 == 2) {
                        WXPayActivity.laungh(activity, info);
                    } else if (payType + 1 == 3) {
                        PaySuccessActivity.laungh(activity, "支付成功", info.getOrder_type(), info.getOrder_id());
                    }
                }
            }
        });
    }

    /**
     * Must run after ButterKnife binding and after priceFormat is created, since it writes to
     * bound TextViews and formats the deduction.
     */
    private void initViews() {
        TextView actionBarText = (TextView) findViewById(R.id.action_bar_text);
        actionBarText.setText("确认下单");
        onePriceText = (TextView) findViewById(R.id.one_price_tv);
        priceText = (TextView) findViewById(R.id.price_tv);
        expertText = (TextView) findViewById(R.id.expert_tv);
        remarkEdit = (EditText) findViewById(R.id.remark_et);
        titleText = (TextView) findViewById(R.id.title_tv);
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        TextView balanceText = (TextView) findViewById(R.id.balance_tv);
        balanceText.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");

        titleText.setText(title);
        onePriceText.setText(servicesInfo.getPrice() + "元/次");
        expertText.setText(diagInfo.getManager().getName());
        // The service price arrives as a string; Double.valueOf throws if it is not numeric.
        price = Double.valueOf(servicesInfo.getPrice());
        // A member_discount of exactly "100" means no reduction; any other value is treated as a
        // percentage of the price to keep.
        if (userInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            discountedPrice = price;
        } else {
            //打几折
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()), 10, 1) + "折");
            //折扣
            double discountRate = ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()), 100, 2);
            // Example: member_discount "85" and price 100 give a rate 0.85 and a deduction of 0.15
            // × 100 = 15.00, rounded through priceFormat to two decimals.
            double deduction = Double.valueOf(priceFormat.format(ArithmeticUtils.mul(1 - discountRate, price)));
            member_amout_tv.setText("-" + priceFormat.format(deduction));
            // Continuing the example, price becomes 100 − 15 = 85, and discountedPrice keeps that
            // value as the base for coupons.
            price = ArithmeticUtils.sub(price, deduction);
            discountedPrice = price;
        }
        priceText.setText(price + "");
    }

    //就诊人选择弹出框展示
    private void showPatientPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popwindow_diag_member_layout, null, false);
        // Full width, height fitted to the content; setFocusable lets a tap outside or the back
        // key close it.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the pay button's window at the bottom of the screen.
        popup.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);
        ListView listView = (ListView) contentView.findViewById(R.id.memberLV);
        listView.setAdapter(new PatientAdapter(popup));

        contentView.findViewById(R.id.add_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new patient is picked up on return because onResume calls loadDiagPeople
                // again.
                AddDiagPeopleActivity.laungh(activity);
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    @OnClick(R.id.coupon_ll)
    public void coupon() {
        // With no coupons loaded, the row does nothing, so CheckCouponActivity never gets an empty
        // list.
        if (couponList == null || couponList.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, CheckCouponActivity.class);
        intent.putExtra("couponInfoList", couponList);
        intent.putExtra("index", couponIndex);
        // The current couponIndex is passed along so the picker can show the existing choice; the
        // result comes back in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void dissmissProgress(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Relies on showProgress having created progressDialog first.
        progressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is keyed on resultCode 1, not on the request code.
        if (resultCode == 1) {
            if (data != null) {
                // Resetting to the member-discounted price first makes each new coupon choice
                // replace the previous one instead of adding to it.
                price = discountedPrice;
                couponIndex = data.getExtras().getInt("index");
                if (couponIndex == -1) {
                    coupon_name_tv.setText("");
                    coupon_amout_tv.setText("不使用优惠券");
                    priceText.setText(price + "");
                } else {
                    CouponInfo info = couponList.get(couponIndex);
                    coupon_name_tv.setText(info.getName());
                    double deduction;
                    // Example for type 1: price 85 and amount "10" give a deduction of 10, so
                    // price 75.
                    if (info.getType() == 1) {//1:代金券，否则按折扣率计算
                        coupon_amout_tv.setText("-" + info.getAmount());
                        deduction = Double.valueOf(info.getAmount());
                        price = ArithmeticUtils.sub(price, deduction);
                    } else {
                        //X折
                        double couponRate = ArithmeticUtils.div(Double.valueOf(info.getAmount()), 10, 2);
                        //优惠多少钱
                        deduction = ArithmeticUtils.mul(1 - couponRate, price, 2);
                        // Example for other types: amount "9" gives couponRate 0.9, so on price 85
                        // the deduction is 0.1 × 85 = 8.50 and price 76.5.
                        coupon_amout_tv.setText("-" + priceFormat.format(deduction));
                        price = ArithmeticUtils.sub(price, deduction);
                    }
                    // A coupon larger than the price is clamped so the amount shown and sent is
                    // never negative.
                    if (price < 0) {
                        price = 0;
                    }
                    priceText.setText(price + "");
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
            case R.id.ll_patient:
                showPatientPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_image_text);
        // loginUser must be read before onResume triggers loadDiagPeople.
        CommonUtil.keyboardHide(this.activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        diagInfo = (ExpertDiagInfo) intent.getSerializableExtra("expertInfo");
        servicesInfo = (ExpertServicesInfo) intent.getSerializableExtra("servicesInfo");
        title = intent.getStringExtra("title");
        // Binds the annotated TextViews and the coupon_ll click before initViews writes to them.
        ButterKnife.bind(this.activity);
        userInfo = MyApplication.getInstance().readAllUserInfo();
        couponLoader = new CouponListLoader(this);
        // Locale.US keeps a dot as the decimal separator, so Double.valueOf can read the formatted
        // deduction back.
        priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // The coupon request uses the original service price, not the member-discounted one.
        if (Double.valueOf(servicesInfo.getPrice()) != 0) {//当订单为0时不再查询优惠券
            couponLoader.requestCouponList(this.activity, 2, Integer.valueOf(diagInfo.getHospital_id()), servicesInfo.getPrice());
        }
        initViews();
        bindview();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from AddDiagPeopleActivity.
        loadDiagPeople();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> couponList) {
        this.couponList = couponList;
        // Only updates the label; couponIndex stays -2 until the user picks in
        // CheckCouponActivity.
        if (couponList.size() != 0) {
            coupon_amout_tv.setText(couponList.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(this.activity);
    }

    class PaymentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Three fixed rows; getView chooses icon and label by position, so the row order is
            // what maps to the payment type.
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
            PaymentHolder vh;
            if (convertView == null) {
                vh = new PaymentHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                vh.payIcon = (ImageView) convertView.findViewById(R.id.pay_img);
                vh.nameText = (TextView) convertView.findViewById(R.id.pay_name_tv);
                vh.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                vh.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(vh);
            } else {
                vh = (PaymentHolder) convertView.getTag();
            }
            if (position == 0) {
                vh.payIcon.setImageResource(R.drawable.alipay_icon);
                vh.nameText.setText("支付宝支付");
            } else if (position == 1) {
                vh.payIcon.setImageResource(R.drawable.weixin_icon);
                vh.nameText.setText("微信支付");
            } else if (position == 2) {
                vh.payIcon.setImageResource(R.drawable.balancepay_icon);
                vh.nameText.setText("余额支付");
            }
            // Exactly one check mark is shown: the row whose position equals payType.
            vh.checkIcon.setVisibility(payType == position ? View.VISIBLE : View.GONE);
            vh.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the position and redrawing moves the check mark; submitOrder reads
                    // payType when the pay button is tapped.
                    payType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentHolder {
            ImageView payIcon;
            TextView nameText;
            ImageView checkIcon;
            View itemLayout;
        }
    }

    class PatientAdapter extends BaseAdapter {

        PopupWindow popup;

        public PatientAdapter(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public int getCount() {
            // Reads the activity's current diagPeople, so a list replaced by loadDiagPeople is
            // shown the next time the adapter draws.
            return diagPeople != null ? diagPeople.size() : 0;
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
            PatientHolder vh;
            if (convertView == null) {
                vh = new PatientHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                vh.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                vh.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(vh);
            } else {
                vh = (PatientHolder) convertView.getTag();
            }

            // The list is read directly; getItem is not used.
            final DiagPeopleInfo person = diagPeople.get(position);
            vh.nameText.setText(person.getName());

            vh.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //手机号码、就诊人姓名、性别 、年龄、对应的id
                    tvPatient.setText(person.getName() + " " + (person.getSex() == 1 ? "男" : "女") + " " + person.getAge() + "岁");
                    patientName = person.getName();
                    patientSex = person.getSex() == 1 ? "男" : "女";
                    patientMobile = person.getMobile();
                    // The numeric id is stored as a string because submitOrder sends it as a
                    // request parameter.
                    patientId = person.getId()+"";
                    popup.dismiss();
                }
            });
            return convertView;
        }

        class PatientHolder {
            TextView nameText;
            View itemLayout;
        }
    }

}
