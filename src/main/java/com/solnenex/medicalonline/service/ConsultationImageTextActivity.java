/*
 * Confirms and pays for an image-text consultation with one expert. launch puts the expert, the
 * service and the title into the Intent, and onCreate reads them back. When the price is non-zero,
 * onCreate also asks CouponListLoader for coupons, and initViews works out the member-discounted
 * payAmount. originalAmount keeps that member price, so each coupon chosen in onActivityResult is
 * applied to it afresh instead of stacking on an earlier coupon. onResume refreshes the patient
 * list that the popup reads. The pay button needs a chosen patient, then either hands a JSON order
 * to PayUtils.startWechatPay or posts the order in submitOrder and opens the matching payment
 * screen.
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
 * 图文咨询确认订单
 */

public class ConsultationImageTextActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {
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
     * Both come from the launch Intent, and onCreate and initViews call their getters directly, so
     * start this activity through launch.
     */
    private DoctorMainPage_Bean.DataBean.InfoBean expertInfo;
    private DoctorMainPage_Bean.DataBean.ServicesBean serviceInfo;
    private String title;
    private UserInfo user;
    private EditText remarkEdit;
    private ListView4ScrollView paymentListView;
    private TextView priceText, onePriceText, expertText, titleText;
    //0 支付宝    1 微信   2 余额
    private int selectedPaymentIndex = 0;
    private PaymentAdapter paymentAdapter;
    //使用优惠券前的价格
    private double originalAmount;
    //支付价格
    private double payAmount;
    private AllUserInfo allUserInfo;
    private CouponListLoader couponListLoader;
    /**
     * Stays null until putCouponList runs, and it is never requested for a zero price, which is
     * why coupon() checks for null.
     */
    ArrayList<CouponInfo> couponList;
    //选中优惠卷索引(-2未选择，-1不使用优惠券)
    private int selectedCouponIndex = -2;
    private DecimalFormat decimalFormat;
    //会员是否有优惠
    boolean isMemberDiscount = false;
    /**
     * Read directly by DiagPeopleAdapter and replaced only when the server returns a non-empty
     * patient list.
     */
    private List<DiagPeopleInfo> list = new ArrayList<>();
    /**
     * Filled when a patient row is tapped in the popup and sent as patient_id with the order.
     */
    String patientId;
    String patientName;
    String patientMobile;
    String patientSex;
    String patientAge;

    private Dialog progressDialog;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void launch(Context context, DoctorMainPage_Bean.DataBean.InfoBean expertInfo, DoctorMainPage_Bean.DataBean.ServicesBean serviceInfo, String title) {
        Intent intent = new Intent(context, ConsultationImageTextActivity.class);
        intent.putExtra("expertInfo", expertInfo);
        intent.putExtra("servicesInfo", serviceInfo);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_image_text);
        CommonUtil.keyboardHide(activity);
        // The login user's id and token are sent with every patient-list and order request.
        user = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        expertInfo = (DoctorMainPage_Bean.DataBean.InfoBean) intent.getSerializableExtra("expertInfo");
        serviceInfo = (DoctorMainPage_Bean.DataBean.ServicesBean) intent.getSerializableExtra("servicesInfo");
        title = intent.getStringExtra("title");
        // Binding has to come before initViews, which writes to the bound member and coupon
        // TextViews.
        ButterKnife.bind(activity);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        couponListLoader = new CouponListLoader(this);
        // Locale.US makes the decimal separator a dot, so the formatted text can be parsed back
        // with Double.valueOf in initViews; 7.5 formats as "7.50".
        decimalFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // For a free service no coupon request is made, couponList stays null and tapping the
        // coupon row only shows the no-coupon toast.
        if (Double.valueOf(serviceInfo.getPrice()) != 0) {
            couponListLoader.requestCouponList(activity, 2, Integer.valueOf(expertInfo.getHospital_id()), serviceInfo.getPrice());
        }

        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a patient added in AddDiagPeopleActivity appear once the
        // user comes back.
        loadPatients();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * Fetches the member's patients with a GET carrying id and token; with errCode 0 the data
     * array is parsed into DiagPeopleInfo objects.
     */
    private void loadPatients() {
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.patientListUrl;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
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
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(ConsultationImageTextActivity.this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    List<DiagPeopleInfo> list = JSON.parseArray(jsonObject.getString("data"), DiagPeopleInfo.class);
                    // A null or empty data array keeps the previously loaded patients.
                    if (list != null && list.size() != 0) {
                        ConsultationImageTextActivity.this.list = list;
                    }
                }
            }
        });
    }

    /**
     * Posts the order as form parameters; amount is payAmount after member or coupon discounts,
     * and payment_type is selectedPaymentIndex + 1, so the indices 0, 1, 2 are sent as 1, 2, 3.
     */
    private void submitOrder() {
        String note = remarkEdit.getText().toString().trim();
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.createOrderUrl;
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());
        requestParams.put("doctor_id", expertInfo.getId() + "");
        requestParams.put("service_id", serviceInfo.getId());
        requestParams.put("amount", payAmount);
        requestParams.put("payment_type", selectedPaymentIndex + 1);
        requestParams.put("order_type", 2);
        requestParams.put("number", 1);
        // Both -2 (never chosen) and -1 (declined) mean no coupon is sent.
        if (selectedCouponIndex != -2 && selectedCouponIndex != -1) {
            requestParams.put("coupon_id", couponList.get(selectedCouponIndex).getId());
        }
        requestParams.put("patient_id", patientId);
        requestParams.put("note", note);

        ManGoHttpClient.post(url, requestParams, new JsonHttpResponseHandler() {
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
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(ConsultationImageTextActivity.this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // A zero payable amount, for example after a coupon larger than the price,
                    // skips payment and opens the success screen with the returned order type and
                    // id.
                    if (payAmount == 0) {
                        //0元直接支付成功
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    } else {
                        //支付流程
                        if (selectedPaymentIndex + 1 == 1) {
                            // For Alipay, an expert whose charge channel id is 3 goes through
                            // PayUtils.doAlipay; any other expert goes to PayDemoActivity with the
                            // amount.
                            if (expertInfo.getCharge_channel_id() == 3) {
                                PayUtils.doAlipay(activity, orderNoInfo);
                            } else {
                                PayDemoActivity.laungh(activity, payAmount, orderNoInfo);
                            }
                        } else if (selectedPaymentIndex + 1 == 2) {
                            WXPayActivity.laungh(activity, orderNoInfo);
                        } else if (selectedPaymentIndex + 1 == 3) {//余额支付不用跳转支付页
                            PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the labels and computes the member price. With price 50 and member_discount "85", the
     * rate is 85 / 100 = 0.85 and the discount is (1 - 0.85) * 50 = 7.50. payAmount and
     * originalAmount become 42.5, and the label reads "-7.50".
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("确认下单");
        onePriceText = findViewById(R.id.one_price_tv);
        priceText = findViewById(R.id.price_tv);
        expertText = findViewById(R.id.expert_tv);
        remarkEdit = findViewById(R.id.remark_et);
        titleText = findViewById(R.id.title_tv);
        paymentListView = findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);
        TextView balanceText = findViewById(R.id.balance_tv);
        // Reads the balance again from MyApplication instead of using allUserInfo, and appends the
        // fullwidth currency sign.
        balanceText.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "\uffe5");

        titleText.setText(title);
        onePriceText.setText(serviceInfo.getPrice() + "元/次");
        expertText.setText(expertInfo.getManager().getName());
        payAmount = Double.valueOf(serviceInfo.getPrice());
        // This is a string comparison, so only the exact text "100" counts as no member discount.
        if (allUserInfo.getMember_discount().equals("100")) {//不是会员
            member_amout_tv.setText("无优惠");
            originalAmount = payAmount;
            isMemberDiscount = false;
        } else {
            //不等于100是会员
            isMemberDiscount = true;
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 10, 1) + "折");
            double rate = ArithmeticUtils.div(Double.valueOf(allUserInfo.getMember_discount()), 100, 2);//折扣率
            //原价乘以(1-rate)得到优惠金额
            double discount = Double.valueOf(decimalFormat.format(ArithmeticUtils.mul((1 - rate), payAmount)));
            member_amout_tv.setText("-" + decimalFormat.format(discount));
            payAmount = ArithmeticUtils.sub(payAmount, discount);
            originalAmount = payAmount;
        }
        // The double is concatenated as it is, so 42.5 shows as "42.5", not "42.50".
        priceText.setText(payAmount + "");//整体支付金额
    }

    /**
     * Every call builds a new bottom popup listing the loaded patients. The adapter gets the popup
     * so it can close it when a patient is picked.
     */
    private void showMemberPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customerView = mLayoutInflater.inflate(R.layout.popwindow_diag_member_layout, null);
        final PopupWindow popupWindow = new PopupWindow(customerView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //内部可以获取焦点
        popupWindow.setFocusable(true);
        //设置popupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //弹出显示位置
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);
        ListView lv = (ListView) customerView.findViewById(R.id.memberLV);
        lv.setAdapter(new DiagPeopleAdapter(popupWindow));
        //添加诊断人
        customerView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加诊断人页面
                AddDiagPeopleActivity.laungh(activity);
                // Closing the popup here relies on onResume to reload patients when the add screen
                // returns.
                popupWindow.dismiss();
            }
        });
        //取消
        customerView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //跳转选择优惠券页
    @OnClick({R.id.coupon_ll})
    public void coupon() {
        // The member discount check comes first, so members see that toast even if coupons exist.
        if (isMemberDiscount) {
            ToastUtil.showBottomToast("会员已优惠，优惠券不能叠加使用");
        } else if (couponList == null || couponList.size() == 0) {
            ToastUtil.showBottomToast("暂无优惠券");
        } else {
            Intent couponIntent = new Intent(activity, CheckCouponActivity.class);
            couponIntent.putExtra("couponInfoList", couponList);
            // The current index lets CheckCouponActivity mark the previous choice; request code 1
            // is not checked on return, only the result code.
            couponIntent.putExtra("index", selectedCouponIndex);
            startActivityForResult(couponIntent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && null != data) {
            payAmount = originalAmount;
            selectedCouponIndex = data.getExtras().getInt("index");
            if (selectedCouponIndex == -1) {
                //不使用优惠券
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceText.setText(payAmount + "");//整体支付金额
            } else {
                CouponInfo couponInfo = couponList.get(selectedCouponIndex);
                coupon_name_tv.setText(couponInfo.getName());
                if (couponInfo.getType() == 1) {
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    payAmount = ArithmeticUtils.sub(payAmount, Double.valueOf(couponInfo.getAmount()));
                } else {
                    //折扣率
                    double rate = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2);
                    //原价乘以(1-rate)得到优惠金额
                    double discount = ArithmeticUtils.mul((1 - rate), payAmount, 2);
                    coupon_amout_tv.setText("-" + decimalFormat.format(discount));
                    payAmount = ArithmeticUtils.sub(payAmount, discount);
                }
                // Clamps an oversized fixed coupon: a 30 coupon on a 20 price gives 0, which
                // submitOrder treats as already paid.
                if (payAmount < 0) {
                    payAmount = 0;
                }
                priceText.setText(payAmount + "");//整体支付金额
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.ll_patient://选择就诊人
                showMemberPopup();
                break;
            case R.id.pay_btn:
                // Only the patient label's text is checked; it is set together with patientId when
                // a row is tapped.
                if (tvPatient.getText().toString().trim().equals("")) {
                    ToastUtil.showBottomToast("请选择就诊人");
                } else {
                    // For a charge channel id of 3 with WeChat chosen, the same order fields as
                    // submitOrder are put in a fastjson object and handed to
                    // PayUtils.startWechatPay with the "order/create" path, instead of being
                    // posted here.
                    if (expertInfo.getCharge_channel_id() == 3 && selectedPaymentIndex + 1 == 2) {
                        String note = remarkEdit.getText().toString().trim();
                        com.alibaba.fastjson.JSONObject requestParams = new com.alibaba.fastjson.JSONObject();
                        requestParams.put("member_id", user.getId());
                        requestParams.put("token", user.getToken());
                        requestParams.put("doctor_id", expertInfo.getId() + "");
                        requestParams.put("service_id", serviceInfo.getId());
                        requestParams.put("amount", payAmount);
                        requestParams.put("payment_type", selectedPaymentIndex + 1);
                        requestParams.put("order_type", 2);
                        requestParams.put("number", 1);
                        if (selectedCouponIndex != -2 && selectedCouponIndex != -1) {
                            requestParams.put("coupon_id", couponList.get(selectedCouponIndex).getId());
                        }
                        requestParams.put("patient_id", patientId);
                        requestParams.put("note", note);
                        PayUtils.startWechatPay(activity, "order/create", requestParams.toString(), "1");
                    } else {
                        submitOrder();
                    }
                }
                break;
        }
    }

    //显示加载对话框
    @Override
    public void showProgress() {
        progressDialog = LoadingDialog.showDialog(activity);
    }

    /**
     * Shows msg only when it is non-empty, then cancels the dialog; showProgress must have run
     * first, or progressDialog is still null.
     */
    @Override
    public void dissmissProgress(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        progressDialog.cancel();
    }

    @Override
    public void putCouponList(ArrayList<CouponInfo> couponList) {
        this.couponList = couponList;
        if (couponList.size() != 0) {
            coupon_amout_tv.setText(this.couponList.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    /**
     * A fixed three-row list: position 0 is Alipay, 1 is WeChat and 2 is balance. These match
     * selectedPaymentIndex, whose row gets the check mark.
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
            PaymentViewHolder holder = null;
            // Recycled rows reuse the holder from the tag instead of looking up the child views
            // again.
            if (null == convertView) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payIcon = convertView.findViewById(R.id.pay_img);
                holder.payName = convertView.findViewById(R.id.pay_name_tv);
                holder.checkedIcon = convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.payIcon.setImageResource(R.drawable.alipay_icon);
                holder.payName.setText("支付宝支付");
            } else if (position == 1) {
                holder.payIcon.setImageResource(R.drawable.weixin_icon);
                holder.payName.setText("微信支付");
            } else if (position == 2) {
                holder.payIcon.setImageResource(R.drawable.balancepay_icon);
                holder.payName.setText("余额支付");
            }
            if (selectedPaymentIndex == position) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
            // The listener is set again on every bind because a recycled row may now show a
            // different position. Tapping a row stores its index and redraws all rows to move the
            // check mark.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPaymentIndex = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            View itemLayout;
            ImageView payIcon;
            TextView payName;
            ImageView checkedIcon;
        }
    }

    /**
     * Lists names from the activity's list field as it is at each call, and closes the given popup
     * once a patient is chosen.
     */
    class DiagPeopleAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public DiagPeopleAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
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
            PatientViewHolder holder;
            if (null == convertView) {
                holder = new PatientViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                holder.nameText = convertView.findViewById(R.id.name_tv);
                holder.container = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PatientViewHolder) convertView.getTag();
            }
            final DiagPeopleInfo people = list.get(position);
            holder.nameText.setText(people.getName());
            // A tap fills the patient label and fields; a sex of 1 shows as 男 and any other value
            // as 女.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPatient.setText(people.getName() + " " + (people.getSex() == 1 ? "男" : "女") + " " + people.getAge() + "岁");
                    patientName = people.getName();
                    patientSex = people.getSex() == 1 ? "男" : "女";
                    patientMobile = people.getMobile();
                    patientAge = people.getAge() + "";
                    patientId = people.getId() + "";
                    popupWindow.dismiss();
                }
            });
            return convertView;
        }

        class PatientViewHolder {
            View container;
            TextView nameText;
        }
    }
}
