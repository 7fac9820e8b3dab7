/*
 * Confirmation screen for ordering a package or goods item: it reads the item, spec, quantity and
 * hospital from the launching Intent, prices the order, and sends it to the server. The price is
 * built in stages: spec or item price times quantity, minus the member discount (kept in
 * amountBeforeCoupon), minus a chosen coupon (kept in amount). Patient choice depends on hisId: a
 * positive value loads hospital visit cards into patientList, and otherwise onResume loads
 * diagnosis people into diagPeopleList for a popup. Paying either submits the order over HTTP and
 * routes to a payment screen by payType, or for one channel hands a JSON body to the WeChat
 * payment helper.
 */
package com.solnenex.medicalonline.hospital;

import android.app.Activity;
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
import com.solnenex.medicalonline.bean.AttributeInfo;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.SuitDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.CouponListCallback;
import com.solnenex.medicalonline.service.CouponListLoader;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.ArithmeticUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

//套餐订单确认页面
public class ConfirmSuitActivity extends BaseActivity implements View.OnClickListener, CouponListCallback {

    /**
     * Logged-in user read in onCreate; its id and token go into every request and its mobile
     * pre-fills the phone field.
     */
    private UserInfo loginUser;
    private TextView priceTv;
    private EditText remarkEt, phoneEt;
    private PaymentAdapter paymentAdapter;
    private ListView4ScrollView paymentListView;
    private DecimalFormat df;
    /**
     * Price currently payable: set in initViews, then recomputed from amountBeforeCoupon on each
     * coupon result, and sent as "amount" with the order.
     */
    private double amount;
    /**
     * Price after the member discount but before any coupon, so picking another coupon starts from
     * this value instead of stacking deductions.
     */
    private double amountBeforeCoupon;

    // 套餐基本信息
    private int chargeChannelId;
    private int goodsId;
    private int hospitalId;
    private int hisId;
    private boolean isGoods;
    private String hospitalType;
    /**
     * Value 2 lets the card picker collect several visit cards into selectedPatients; any other
     * value keeps a single card in visitId.
     */
    private int kindType;

    private AttributeInfo attributeInfo;
    private int quantity;

    SuitDetail_Bean.DataBean suitDetail;
    String patientName, patientMobile, patientSex, patientAge;
    @BindView(R.id.coupon_name_tv)
    TextView coupon_name_tv;
    @BindView(R.id.coupon_amout_tv)
    TextView coupon_amout_tv;
    @BindView(R.id.member_discount_tv)
    TextView member_discount_tv;
    @BindView(R.id.member_amout_tv)
    TextView member_amout_tv;
    /**
     * Set by showProgress and cancelled by dissmissProgress, so those two callbacks must arrive in
     * that order.
     */
    private Dialog loadingDialog;
    /**
     * Created in onCreate with this activity as its callback; it reports back through
     * showProgress, putCouponList and dissmissProgress.
     */
    private CouponListLoader couponController;

    @BindView(R.id.tv_patientKey)
    TextView tvPatientKey;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.ll_patient_list)
    LinearLayout ll_patient_list;
    /**
     * Visit cards from loadPatientList; it can be replaced by a null parsed list, which
     * showPatientPicker checks for.
     */
    private List<PatientInfo> patientList = new ArrayList<>();
    /**
     * Cards chosen when kindType is 2, kept in the same order as the rows in ll_patient_list so an
     * index in one matches the other.
     */
    private List<PatientInfo> selectedPatients = new ArrayList<>();
    /**
     * Diagnosis people shown by MemberAdapter; replaced only when the server returns a non-empty
     * list.
     */
    private List<DiagPeopleInfo> diagPeopleList = new ArrayList<>();
    /**
     * Coupons from putCouponList, indexed by couponIndex both here and by CheckCouponActivity.
     */
    ArrayList<CouponInfo> coupons;
    /**
     * Id of the diagnosis person picked in the popup, sent as "patient_id"; stays "0" if none is
     * picked.
     */
    String patientId = "0";
    /**
     * -2 means no coupon result has come back yet and -1 means the user chose no coupon; in both
     * cases no "coupon_id" is sent, and any other value indexes coupons.
     */
    private int couponIndex = -2;
    private AllUserInfo userInfo;
    /**
     * Single visit card id; when selectedPatients is not empty, the first card's id replaces it at
     * submit time.
     */
    private int visitId = 0;
    /**
     * Row index in PaymentAdapter, where 0, 1 and 2 are the three payment rows; the server gets
     * payType + 1 as "payment_type".
     */
    private int payType = 0;

    /**
     * Packs the order context into Intent extras; each key here must match the one onCreate reads,
     * where a missing quantity falls back to 1 and the other ints fall back to 0.
     */
    public static void laungh(Context activity, int chargeChannelId,
                              int goodsId, int hospitalId, int hisId,
                              AttributeInfo attributeInfo,
                              int quantity, SuitDetail_Bean.DataBean suitDetail, String hospitalType,
                              int kindType, boolean isGoods) {
        Intent intent = new Intent(activity, ConfirmSuitActivity.class);
        intent.putExtra("charge_channel_id", chargeChannelId);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("his_id", hisId);
        intent.putExtra("hospital_type", hospitalType);
        intent.putExtra("kind_type", kindType);
        intent.putExtra("isGoods", isGoods);
        intent.putExtra("attributeInfo", attributeInfo);
        intent.putExtra("num", quantity);
        intent.putExtra("data", suitDetail);
        activity.startActivity(intent);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        findViewById(R.id.ll_patient).setOnClickListener(this);
    }

    /**
     * Opens the visit-card dialog over patientList and applies the pick in one of two ways,
     * depending on kindType.
     */
    private void showPatientPicker() {
        if (patientList == null || patientList.size() == 0) {
            ToastUtil.showBottomToast("暂无就诊卡");
        } else {
            VisitSelectDialog dialog = new VisitSelectDialog(activity, patientList);
            VisitSelectDialog.VisitSelectListener listener = new VisitSelectDialog.VisitSelectListener() {
                @Override
                public void cancel() {
                    dialog.hideDialog();
                }

                @Override
                public void confirm(int selectedIndex) {
                    dialog.hideDialog();
                    PatientInfo patientInfo = patientList.get(selectedIndex);

                    // Multi-card mode: each confirmed card adds one removable row, and a card
                    // already in selectedPatients is refused with a toast.
                    if (kindType == 2) {
                        if (selectedPatients.contains(patientInfo)) {
                            ToastUtil.showBottomToast("请勿重新添加");
                            return;
                        }
                        selectedPatients.add(patientInfo);
                        View view = View.inflate(activity, R.layout.view_patients, null);
                        TextView tv_patient = view.findViewById(R.id.tv_patient);
                        tv_patient.setText(patientInfo.getHospital().getHospital() + " | " + patientInfo.getName());
                        ImageView iv_colse = view.findViewById(R.id.iv_colse);
                        iv_colse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Row and list entry are removed at the same index, because both
                                // were appended together; for example, removing the second card
                                // drops index 1 from both.
                                int index = selectedPatients.indexOf(patientInfo);
                                selectedPatients.remove(index);
                                ll_patient_list.removeViewAt(index);
                            }
                        });
                        ll_patient_list.addView(view);
                    } else {
                        // Single-card mode: the latest pick overwrites visitId and the label.
                        tvPatient.setText(patientInfo.getHospital().getHospital() + " | " + patientInfo.getName());
                        visitId = patientInfo.getId();
                    }
                }
            };
            dialog.showDialog(listener);
        }
    }

    /**
     * Fetches the user's diagnosis people for the popup; onResume runs it when hisId is not
     * positive, so it runs on opening and on every return.
     */
    private void loadDiagPeople() {
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.diagPeopleUrl;

        requestParams.put("member_id", loginUser.getId());
        requestParams.put("token", loginUser.getToken());

        String httpUrl = url + "?" + requestParams;

        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, res, t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errObj) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, t, errObj);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject resultObj) {
                super.onSuccess(statusCode, headers, resultObj);

                String dataObjStr = UrlUtil.getObjectData(resultObj);
                String resultStr = UrlUtil.getObjectData(resultObj);
                com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(resultStr);
                if (dataObj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (dataObj.getIntValue("errCode") == 0) {
                    List<DiagPeopleInfo> peopleInfos = JSON.parseArray(dataObj.getString("data"), DiagPeopleInfo.class);
                    // An empty or missing list leaves the previous diagPeopleList in place.
                    if (peopleInfos != null && peopleInfos.size() != 0) {
                        diagPeopleList = peopleInfos;
                    }
                }
            }
        });
    }

    /**
     * Checks the phone number, builds the order request from the current selection and price, and
     * on success routes to the page that matches the payment type.
     */
    private void submitOrder() {
        String phone = phoneEt.getText().toString().trim();
        String remark = remarkEt.getText().toString().trim();

        // A blank phone stops here with a prompt; a non-blank phone must then pass
        // ValidateUtil.validatePhone.
        if (!StringUtils.isNotBlank(phone)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isNotBlank(phone) && !ValidateUtil.validatePhone(phone)) {
            Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading dialog is dismissed in each failure and success callback below.
        final Dialog loading = LoadingDialog.showDialog(activity);

        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.orderSubmitUrl;
        requestParams.put("member_id", loginUser.getId());
        requestParams.put("token", loginUser.getToken());
        requestParams.put("patient_id", patientId);
        // Both forms are sent: "visit_id" holds one card, the first selected one when several
        // exist, and "visit_ids" holds all selected card ids as a JSON array string such as
        // "[12,15]".
        if (selectedPatients.size() > 0) {
            visitId = selectedPatients.get(0).getId();
        }
        List<Integer> visitIds = new ArrayList<>();
        for (PatientInfo patientInfo : selectedPatients) {
            visitIds.add(patientInfo.getId());
        }
        requestParams.put("visit_id", visitId);//就诊卡
        requestParams.put("visit_ids", new JSONArray(visitIds).toString());//多就诊卡
        // The same id goes out as "goods_id" or "combo_id", depending on the isGoods extra.
        if (isGoods) {
            requestParams.put("goods_id", goodsId);
        } else {
            requestParams.put("combo_id", goodsId);
        }
        // 不选不传值，优惠老发传 -2
        if (couponIndex != -2 && couponIndex != -1) {
            requestParams.put("coupon_id", coupons.get(couponIndex).getId());
        }
        if (attributeInfo != null) {
            requestParams.put("attribute_id", attributeInfo.getId());
        }
        requestParams.put("hospital_id", hospitalId);
        requestParams.put("hospital_type", hospitalType);
        // The client-side price after the member discount and any coupon, clamped at zero by
        // onActivityResult.
        requestParams.put("amount", amount);
        requestParams.put("number", quantity);
        requestParams.put("mobile", phone);
        requestParams.put("comment", remark);
        // payType is zero-based, so the first row is sent as 1, the second as 2 and the third as
        // 3.
        requestParams.put("payment_type", (payType + 1));
        requestParams.put("order_type", suitDetail.getOrder_type());

        String httpUrl = url + "?" + requestParams;

        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (loading != null) {
                    loading.dismiss();
                }
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, res, t);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errObj) {
                if (loading != null) {
                    loading.dismiss();
                }
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, t, errObj);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject resultObj) {
                super.onSuccess(statusCode, headers, resultObj);

                if (loading != null) {
                    loading.dismiss();
                }
                UrlUtil.getObjectData(resultObj);
                String dataObjStr = UrlUtil.getObjectData(resultObj);
                String resultStr = UrlUtil.getObjectData(resultObj);
                com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(resultStr);
                if (dataObj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (dataObj.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(dataObj.getString("data"), OrderNoInfo.class);
                    // A zero total, for example a coupon larger than the price, skips payment and
                    // opens the success page directly.
                    if (amount == 0) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    } else {
                        // Stores the hospital id through AppStateHelper before handing off to a
                        // payment screen.
                        AppStateHelper.putSuitHospitalid(activity, hospitalId);
                        // Type 1 (first row) goes to the Alipay flows, type 2 to WXPayActivity,
                        // and type 3 (balance row) straight to the success page.
                        if (((payType + 1) == 1)) {
                            // Channel id 3 uses PayUtils.doAlipay; other channels open
                            // PayDemoActivity with the amount.
                            if (chargeChannelId == 3) {//特殊处理
                                PayUtils.doAlipay(activity, orderNoInfo);
                            } else {
                                PayDemoActivity.laungh(activity, amount, orderNoInfo);
                            }
                        } else if (((payType + 1) == 2)) {
                            WXPayActivity.laungh(activity, orderNoInfo);
                        } else if (((payType + 1) == 3)) {
                            PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the user's visit cards for this hospital, along with the latitude and longitude stored
     * in SpUtils, and the loading dialog is cancelled on every outcome.
     */
    private void loadPatientList() {
        String longitude = SpUtils.getString(activity, "longitude");
        String latitude = SpUtils.getString(activity, "latitude");
        final Dialog loading = LoadingDialog.showDialog(activity);

        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.patientListUrl;
        requestParams.put("member_id", loginUser.getId());
        requestParams.put("hospital_id", hospitalId);
        requestParams.put("token", loginUser.getToken());
        requestParams.put("type", "1");
        requestParams.put("lat", latitude);//纬度
        requestParams.put("lng", longitude);//经度

        String httpUrl = url + "?" + requestParams;

        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                if (loading != null) {
                    loading.cancel();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errObj) {
                super.onFailure(statusCode, headers, t, errObj);
                if (loading != null) {
                    loading.cancel();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject resultObj) {
                super.onSuccess(statusCode, headers, resultObj);
                if (loading != null) {
                    loading.cancel();
                }

                String dataObjStr = UrlUtil.getObjectData(resultObj);
                String resultStr = UrlUtil.getObjectData(resultObj);
                com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(resultStr);
                if (dataObj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (dataObj.getIntValue("errCode") == 0) {
                    // Replaces patientList wholesale; a null or empty result only changes the
                    // label, and showPatientPicker then shows a toast instead of the dialog.
                    patientList = JSON.parseArray(dataObj.getString("data"), PatientInfo.class);
                    if (patientList == null || patientList.size() == 0) {
                        tvPatient.setText("暂无就诊卡");
                    }
                }
            }
        });
    }

    /**
     * Fills the product summary, computes the price, starts the coupon request and sets up the
     * patient row; it relies on ButterKnife binding, couponController and df, all prepared earlier
     * in onCreate.
     */
    private void initViews() {

        ((TextView) (findViewById(R.id.action_bar_text))).setText("确认订单");
        ImageView productImage = (ImageView) findViewById(R.id.productIm);
        TextView specPriceTv = (TextView) findViewById(R.id.spec_price_tv);
        TextView productNameTv = (TextView) findViewById(R.id.product_name_tv);
        TextView specTv = (TextView) findViewById(R.id.spec_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        remarkEt = (EditText) findViewById(R.id.remark_et);
        TextView banlanceTv = (TextView) findViewById(R.id.balance_tv);
        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
        banlanceTv.setText(allUserInfo.getBalance() + "￥");

        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);
        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        // Only the first entry of the item's image list is shown.
        String imgUrl = ApiUrls.imageBaseUrl + suitDetail.getImages().get(0);
        ImageUtil.initImage(activity, imgUrl, productImage, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        productNameTv.setText(suitDetail.getName());
        String price;
        // A chosen spec supplies both the label and the unit price; without one, the item's own
        // special price is used.
        if (attributeInfo != null) {
            specTv.setText("规格:" + attributeInfo.getName());
            specPriceTv.setText("￥" + attributeInfo.getSpecial_price() + "*" + quantity);
            price = attributeInfo.getSpecial_price();
        } else {
            specTv.setText("");
            specPriceTv.setText("￥" + suitDetail.getSpecial_price() + "*" + quantity);
            price = suitDetail.getSpecial_price();
        }
        double value = Double.valueOf(price);
        // For example, a unit price of "99.5" with quantity 2 gives an amount of 199.0.
        amount = ArithmeticUtils.mul(value, quantity);
        phoneEt.setText(loginUser.getMobile());
        // Coupons are requested with the amount before the member discount, because the discount
        // is applied just below.
        couponController.requestCouponList(activity, suitDetail.getOrder_type(), hospitalId, amount + "");
        // member_discount is a percentage string, and "100" means full price. Otherwise "85" shows
        // as 8.5折, discount becomes 0.85 and deduction is 0.15 × amount, so 200 loses 30.00 and becomes
        // 170.
        if (userInfo.getMember_discount().equals("100")) {
            member_amout_tv.setText("无优惠");
            amountBeforeCoupon = amount;
        } else {
            member_discount_tv.setText(ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()), 10, 1) + "折");
            double discount = ArithmeticUtils.div(Double.valueOf(userInfo.getMember_discount()), 100, 2);
            double deduction = ArithmeticUtils.mul(1 - discount, amount);
            double roundedDeduction = Double.valueOf(df.format(deduction));
            member_amout_tv.setText("-" + df.format(roundedDeduction));
            amount = ArithmeticUtils.sub(amount, roundedDeduction);
            amountBeforeCoupon = amount;
        }
        // Initial price shown, with no coupon yet.
        priceTv.setText("￥" + amount);

        // A positive hisId means visit cards from the hospital list; otherwise diagnosis people
        // from the popup.
        if (hisId > 0) {
            tvPatientKey.setText("就诊卡");
            tvPatient.setText("选择就诊卡");

            loadPatientList();
        } else {
            tvPatientKey.setText("就诊人");
            tvPatient.setText("添加就诊人");
            // onResume loads the diagnosis people, on opening and on every return.
        }
    }

    /**
     * Bottom popup listing diagnosis people; picking one sets patientId through MemberAdapter, and
     * the add entry opens AddDiagPeopleActivity.
     */
    private void showMemberPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.popwindow_diag_member_layout, null);
        // The popup spans the full width and is as tall as its content; being focusable, it takes
        // key and touch input while shown.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 设置显示位置
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The pay button only serves as a window token here; the popup sits at the bottom of that
        // window.
        popupWindow.showAtLocation((View) findViewById(R.id.pay_btn), Gravity.BOTTOM, 0, 0);

        ListView listView = (ListView) popView.findViewById(R.id.memberLV);
        MemberAdapter adapter = new MemberAdapter(popupWindow);
        listView.setAdapter(adapter);

        // After a person is added, onResume reloads diagPeopleList, and the next popup shows it
        // because each opening builds a new adapter.
        popView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
     * With no coupons it does nothing; otherwise it opens the picker with the list and the current
     * index under request code 1, and onActivityResult handles the answer.
     */
    @OnClick(R.id.coupon)
    public void coupon() {
        if (coupons == null || coupons.size() == 0) {
        } else {
            Intent mIntent = new Intent(activity, CheckCouponActivity.class);
            mIntent.putExtra("couponInfoList", coupons);
            mIntent.putExtra("index", couponIndex);
            startActivityForResult(mIntent, 1);
        }
    }

    /**
     * Shows the loader's message only when it is non-empty, then closes the dialog that
     * showProgress opened.
     */
    @Override
    public void dissmissProgress(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        loadingDialog.cancel();
    }

    /**
     * Applies the coupon choice returned by CheckCouponActivity; the check is on the result code
     * 1, not the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data == null) {
                return;
            }
            // Resetting to the pre-coupon price keeps repeated picks from deducting twice.
            amount = amountBeforeCoupon;
            Bundle bundle = data.getExtras();
            couponIndex = bundle.getInt("index");
            // Index -1 means no coupon, so the price stays at amountBeforeCoupon.
            if (couponIndex == -1) {
                coupon_name_tv.setText("");
                coupon_amout_tv.setText("不使用优惠券");
                priceTv.setText(amount + "");
            } else {
                CouponInfo couponInfo = coupons.get(couponIndex);
                coupon_name_tv.setText(couponInfo.getName());
                // Type 1 takes off a fixed sum: "20" on 170 leaves 150. Any other type treats the
                // amount as a discount in tenths: "9" gives 0.9, and 0.1 × 170 takes off 17.00,
                // leaving 153.
                if (couponInfo.getType() == 1) {
                    coupon_amout_tv.setText("-" + couponInfo.getAmount());
                    amount = ArithmeticUtils.sub(amount, Double.valueOf(couponInfo.getAmount()));
                } else {
                    double couponDiscount = ArithmeticUtils.div(Double.valueOf(couponInfo.getAmount()), 10, 2);
                    double deduction = ArithmeticUtils.mul(1 - couponDiscount, amount, 2);
                    coupon_amout_tv.setText("-" + df.format(deduction));
                    amount = ArithmeticUtils.sub(amount, deduction);
                }
                // A fixed coupon larger than the price would go negative, so it is clamped: "200"
                // on 170 becomes 0, and submitOrder then skips payment.
                if (amount < 0) {
                    amount = 0;
                }
                priceTv.setText(amount + "");
            }
        }
    }

    /**
     * The pay button has two paths: channel 3 with the second payment row builds a JSON body for
     * PayUtils.startWechatPay, and every other case goes through submitOrder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.ll_patient:
                // 先判断是体检就诊人还是就诊卡
                if (hisId > 0) {
                    showPatientPicker();
                } else {
                    showMemberPopup();
                }
                break;
            case R.id.pay_btn:
                //特殊处理 微信支付方式
                if (chargeChannelId == 3 && (payType + 1) == 2) {
                    // Same phone checks as submitOrder, repeated because this path does not call
                    // it.
                    String phone = phoneEt.getText().toString().trim();
                    String remark = remarkEt.getText().toString().trim();

                    if (!StringUtils.isNotBlank(phone)) {
                        Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (StringUtils.isNotBlank(phone) && !ValidateUtil.validatePhone(phone)) {
                        Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Carries the same fields as the form request in submitOrder, so any field
                    // added or changed there must also be changed here.
                    com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();

                    param.put("member_id", loginUser.getId());
                    param.put("token", loginUser.getToken());
                    param.put("patient_id", patientId);
                    if (selectedPatients.size() > 0) {
                        visitId = selectedPatients.get(0).getId();
                    }
                    List<Integer> visitIds = new ArrayList<>();
                    for (PatientInfo patientInfo : selectedPatients) {
                        visitIds.add(patientInfo.getId());
                    }
                    param.put("visit_id", visitId);
                    param.put("visit_ids", new JSONArray(visitIds).toString());
                    if (isGoods) {
                        param.put("goods_id", goodsId);
                    } else {
                        param.put("combo_id", goodsId);
                    }

                    // 不选不传值，优惠老发传 -2
                    if (couponIndex != -2 && couponIndex != -1) {
                        param.put("coupon_id", coupons.get(couponIndex).getId());
                    }
                    if (attributeInfo != null) {
                        param.put("attribute_id", attributeInfo.getId());
                    }
                    param.put("hospital_id", hospitalId);
                    param.put("hospital_type", hospitalType);
                    param.put("amount", amount);
                    param.put("number", quantity);
                    param.put("mobile", phone);
                    param.put("comment", remark);
                    param.put("payment_type", (payType + 1));
                    param.put("order_type", suitDetail.getOrder_type());

                    // Hands the serialized body to PayUtils.startWechatPay with the "order/create"
                    // path and "1" for it to create and pay the order.
                    PayUtils.startWechatPay(activity, "order/create", param.toString(), "1");
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Reads the launch extras and the user data before initViews, because initViews uses them all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_suit);
        CommonUtil.keyboardHide(activity);

        loginUser = MyApplication.getInstance().readLoginUser();

        Intent intent = getIntent();
        chargeChannelId = intent.getIntExtra("charge_channel_id", 0);
        goodsId = intent.getIntExtra("goods_id", 0);
        hospitalId = intent.getIntExtra("hospital_id", 0);
        hisId = intent.getIntExtra("his_id", 0);
        hospitalType = intent.getStringExtra("hospital_type");
        kindType = intent.getIntExtra("kind_type", 0);
        isGoods = intent.getBooleanExtra("isGoods", false);
        quantity = intent.getIntExtra("num", 1);
        attributeInfo = intent.getParcelableExtra("attributeInfo");

        suitDetail = (SuitDetail_Bean.DataBean) intent.getSerializableExtra("data");

        // Binds the @BindView fields and the @OnClick method; this must come before initViews,
        // which writes to the member discount views.
        ButterKnife.bind(activity);

        userInfo = MyApplication.getInstance().readAllUserInfo();

        couponController = new CouponListLoader(this);
        // Always two decimals with a dot, for example 29.999 becomes "30.00"; Locale.US keeps the
        // output readable by Double.valueOf in initViews.
        df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        initViews();
        bindview();
    }

    /**
     * Reloads diagnosis people on every resume when visit cards are not in use, so someone added
     * in AddDiagPeopleActivity appears on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hisId <= 0) {
            loadDiagPeople();
        }
    }

    /**
     * Stores the loader's coupon list and shows how many are available, or a "no coupons" label
     * when there are none.
     */
    @Override
    public void putCouponList(ArrayList<CouponInfo> list) {
        coupons = list;
        if (coupons.size() != 0) {
            coupon_amout_tv.setText(coupons.size() + "张可用优惠券");
        } else {
            coupon_amout_tv.setText("暂无优惠券");
        }
    }

    /**
     * Coupon loader callback; keeps the dialog so that dissmissProgress can close it.
     */
    @Override
    public void showProgress() {
        loadingDialog = LoadingDialog.showDialog(activity);
    }

    /**
     * Adapter for the diagnosis-people popup; it reads diagPeopleList live and closes its popup
     * after a pick.
     */
    class MemberAdapter extends BaseAdapter {

        PopupWindow popupWindow;

        public MemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return diagPeopleList != null ? diagPeopleList.size() : 0;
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
            MemberViewHolder holder = null;
            if (convertView == null) {
                holder = new MemberViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.itemLl = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            // Each row's click handler captures this person and copies their details into the
            // patient fields and patientId.
            DiagPeopleInfo people = diagPeopleList.get(position);
            holder.nameTv.setText(people.getName());

            holder.itemLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvPatient.setText(people.getName() + " " + ((people.getSex() == 1) ? "男" : "女") + " " + people.getAge() + "岁");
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

        class MemberViewHolder {
            TextView nameTv;
            View itemLl;
        }
    }

    /**
     * Fixed list of three payment rows, with a check mark on the row whose position equals
     * payType.
     */
    class PaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Alipay, WeChat and balance rows, in that order, so positions 0 to 2 map to
            // payment_type 1 to 3.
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
            PaymentViewHolder holder = null;
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payImg = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.yesImg = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLl = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PaymentViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.payImg.setImageResource(R.drawable.alipay_icon);
                holder.payNameTv.setText("支付宝支付");
            } else if (position == 1) {
                holder.payImg.setImageResource(R.drawable.weixin_icon);
                holder.payNameTv.setText("微信支付");
            } else if (position == 2) {
                holder.payImg.setImageResource(R.drawable.balancepay_icon);
                holder.payNameTv.setText("余额支付");
            }
            // Recycled row views have their check mark visibility set on every bind, so they never
            // keep a stale mark.
            if (payType == position) {
                holder.yesImg.setVisibility(View.VISIBLE);
            } else {
                holder.yesImg.setVisibility(View.GONE);
            }

            // Selecting a row updates payType and redraws the list so that only one check mark
            // shows.
            holder.itemLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    payType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class PaymentViewHolder {
            ImageView payImg;
            TextView payNameTv;
            ImageView yesImg;
            View itemLl;
        }
    }


}
