/*
 * Runs the inpatient prepayment screen. It fetches the user's bound admissions, selects the first
 * one and fills the header, then shows three or four payment rows. Tapping pay checks the amount
 * typed into a filtered field and maps the chosen row to a payment_type code. It then either sends
 * a JSON order to PayUtils.startWechatPay or posts form params for an order number and opens the
 * matching payment screen. The click handlers, the hospital dialog and the adapter share
 * selectedHospital, hospitalList and payTypeIndex, and payTypeIndex survives activity recreation.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.GetBindHospital_Bean;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.dialog.BindHospitalDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类 <code>Advance_Actvity</code> 是一个 Activity
 */
public class Advance_Actvity extends ErshuBaseActivity {

    /**
     * Payment rows; the adapter is attached only after the first successful admission load.
     */
    @BindView(R.id.lv_payType)
    ListView4ScrollView lvPayType;
    /**
     * Created in loadBindHospitals on a non-empty result, so it stays null until a hospital is
     * known.
     */
    private PayTypeAdapter payTypeAdapter;
    /**
     * Created in initView; loadContent, the retry listener and both load callbacks call it, so
     * they rely on initView having run first.
     */
    private EmptyViewManager emptyViewManager;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_memberBalance)
    LinearLayout llMemberBalance;
    @BindView(R.id.tv_memberBalance)
    TextView tvMemberBalance;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_admission_no)
    TextView tvAdmissionNo;
    @BindView(R.id.et_price)
    EditText etPrice;


    /**
     * Index of the checked payment row, from 0 up to the adapter's count minus one; getView,
     * onViewClicked and the order reply all read it.
     */
    private int payTypeIndex = 0;//默认选中项目 0.表示支付宝支付
    GetBindHospital_Bean.DataBean selectedHospital;//当前入住医院

    /**
     * Starts empty and is replaced only in the load success path, which also creates
     * payTypeAdapter; the hospital picker relies on that pairing.
     */
    List<GetBindHospital_Bean.DataBean> hospitalList = new ArrayList<GetBindHospital_Bean.DataBean>();

    /**
     * Fetches the admissions for the user and moves emptyViewManager to retry, normal or no-data
     * according to the callback that fires.
     */
    private void loadBindHospitals(final Context context, String user_id, String token) {
        MedicalApiRequests.getBindHospital(context, user_id, token, new DataCallback() {
            @Override
            public void dataError(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                GetBindHospital_Bean getBindHospitalBean = gson.fromJson(result, GetBindHospital_Bean.class);
                // A missing body, null data or empty list all fall to the no-data branch, the same
                // outcome as dataSucceedFlag0.
                if (getBindHospitalBean != null && getBindHospitalBean.getData() != null && getBindHospitalBean.getData().size() > 0) {
                    hospitalList = getBindHospitalBean.getData();
                    // The first admission becomes the default until the user picks another in
                    // BindHospitalDialog.
                    selectedHospital = hospitalList.get(0);
                    tvHospital.setText("您当前入住医院：" + selectedHospital.getHospital().getHospital() + "-" + selectedHospital.getName());
                    tvAdmissionNo.setText("住院号：" + selectedHospital.getAdmission_no());
                    // Without a member visit the member balance text is left unset.
                    if (selectedHospital.getMemberVisit() != null) tvMemberBalance.setText("￥ " + selectedHospital.getMemberVisit().getAmount());


                    // The adapter is rebuilt on each successful load; getCount depends on the
                    // selectedHospital just set.
                    payTypeAdapter = new PayTypeAdapter();
                    lvPayType.setAdapter(payTypeAdapter);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    ToastUtil.showBottomToast("您还未办理住院");
                }
            }

            @Override
            public void dataSucceedFlag0(String result) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                ToastUtil.showBottomToast("您还未办理住院");
            }
        });
    }


    /**
     * Requests an order number and routes to a payment screen; the loading dialog is dismissed on
     * each of the three callback paths.
     */
    private void requestPayOrder(final Context context, RequestParams params) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getOrderNo(context, params, new DataCallback() {
            @Override
            public void dataError(String msg) {
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) loadingDialog.dismiss();
                // errCode decides the outcome: non-zero shows the server's msg, zero parses data
                // into OrderNoInfo.
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsonObject.getIntValue("errCode") == 0) {
                        OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                        // payTypeIndex and selectedHospital are read when the reply arrives, not
                        // when the request was sent.
                        if (payTypeIndex + 1 == 1) {
                            // Charge channel id 3 pays through PayUtils.doAlipay; any other
                            // channel opens PayDemoActivity with order_amount parsed as a Double.
                            if (selectedHospital.getCharge_channel_id() == 3) {
                                PayUtils.doAlipay(Advance_Actvity.this, orderNoInfo);
                            } else {
                                PayDemoActivity.laungh(context, Double.valueOf(orderNoInfo.getOrder_amount()), orderNoInfo);
                            }
                        } else if (payTypeIndex + 1 == 2) {
                            WXPayActivity.laungh(context, orderNoInfo);
                        } else if (payTypeIndex + 1 == 3 || payTypeIndex + 1 == 4) {
                            PaySuccessActivity.laungh(context, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                        }
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.showBottomToast(result);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advance__actvity;
    }

    /**
     * Shows the loading state, then loads admissions with the user id as a string plus its token.
     */
    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadBindHospitals(context, loginUser.getId() + "", loginUser.getToken());
    }

    /**
     * Wires the record link and the retry action; both need a loaded admission or reuse the same
     * loader.
     */
    @Override
    protected void initData() {
        actionBarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedHospital == null) {
                    ToastUtil.showBottomToast("请选择入住医院");
                    return;
                }
                // The record screen receives the selected admission's id as the string extra
                // admission_id.
                startNewActicty(new Intent(context, AdvanceRecord_Activity.class).putExtra("admission_id", selectedHospital.getId() + ""));
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadBindHospitals(context, loginUser.getId() + "", loginUser.getToken());
            }
        });
    }

    /**
     * Sets titles, installs the amount filter, creates emptyViewManager over scrollView and shows
     * the account balance.
     */
    @Override
    protected void initView() {
        actionBarText.setText("住院缴费");
        actionBarRightText.setText("预交款记录");
        actionBarRightText.setVisibility(View.VISIBLE);
        // A single PriceInputFilter replaces any filters the EditText had.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new PriceInputFilter();
        etPrice.setFilters(filters);
        emptyViewManager = new EmptyViewManager(this, scrollView);
        // Reads the balance from the user info held by MyApplication, not from this screen's
        // requests.
        tvBalance.setText("￥ " + MyApplication.getInstance().readAllUserInfo().getBalance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the two @OnClick targets through
        // Advance_Actvity_ViewBinding.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores the row written under checkPosition by onSaveInstanceState.
            payTypeIndex = savedInstanceState.getInt("checkPosition");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkPosition", payTypeIndex);
    }

    /**
     * Handles the pay button and the hospital row; the binding routes both ids here.
     */
    @OnClick({R.id.tv_pay, R.id.ll_hospital})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (selectedHospital == null) {
                    ToastUtil.showBottomToast("请选择入住医院");
                    return;
                }
                // Only empty input is refused here; the format was already limited by
                // PriceInputFilter.
                final String price = etPrice.getText().toString().trim();
                if (price.equals("")) {
                    ToastUtil.showBottomToast("请输入预交款金额");
                    return;
                }
                // Rows map to codes: 0 gives 1, 1 gives 2, 2 gives 3, and 3 (member card) gives 6.
                String payment_type = "";
                if (payTypeIndex == 0) {
                    payment_type = "1";
                } else if (payTypeIndex == 1) {
                    payment_type = "2";
                } else if (payTypeIndex == 2) {
                    payment_type = "3";
                } else {
                    payment_type = "6";//6. 会员卡支付
                }
                // Row 1 on charge channel 3 sends the same six fields as a JSON string to the
                // order/pay path; every other case posts them as form params.
                if (selectedHospital.getCharge_channel_id() == 3 && payTypeIndex + 1 == 2) {
                    JSONObject object = new JSONObject();
                    object.put("member_id", loginUser.getId() + "");
                    object.put("token", loginUser.getToken());
                    object.put("order_amount", price);
                    object.put("payment_type", payment_type);
                    object.put("order_type", "22");
                    object.put("admission_id", selectedHospital.getId() + "");
                    PayUtils.startWechatPay(context, "order/pay", object.toString(), "1");
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("member_id", loginUser.getId() + "");
                    requestParams.put("token", loginUser.getToken());
                    requestParams.put("order_amount", price);
                    requestParams.put("payment_type", payment_type);
                    requestParams.put("order_type", "22");
                    requestParams.put("admission_id", selectedHospital.getId() + "");
                    requestPayOrder(context, requestParams);
                }
                break;
            case R.id.ll_hospital:
                // The list is non-empty only after a successful load, which is also where
                // payTypeAdapter is created, so the confirm callback can use it.
                if ((hospitalList == null) || (hospitalList.size() == 0)) {
                    ToastUtil.showBottomToast("暂无数据");
                    return;
                }

                // -1 is passed when nothing is selected, so the dialog can mark the current
                // admission.
                int hospital_Id = -1;
                if (selectedHospital != null) hospital_Id = selectedHospital.getId();
                BindHospitalDialog dialog = new BindHospitalDialog(context, hospitalList, hospital_Id);
                dialog.showDialog(new BindHospitalDialog.HospitalSelectListener() {
                    @Override
                    public void cancel() {
                        dialog.hideDialog();
                    }

                    @Override
                    public void confirm(int position) {
                        dialog.hideDialog();
                        // position indexes hospitalList directly, so the dialog must list it in
                        // the same order.
                        selectedHospital = hospitalList.get(position);

                        tvHospital.setText("您当前入住医院：" + selectedHospital.getHospital().getHospital() + "-" + selectedHospital.getName());
                        tvAdmissionNo.setText("住院号：" + selectedHospital.getAdmission_no());
                        if (selectedHospital.getMemberVisit() != null)
                            tvMemberBalance.setText("￥ " + selectedHospital.getMemberVisit().getAmount());
                        else
                            tvMemberBalance.setText("");
                        // The row count depends on the selected hospital, so a member card choice
                        // falls back to the first row when that row is gone.
                        if (payTypeIndex >= payTypeAdapter.getCount()) payTypeIndex = 0;
                        payTypeAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }

    }

    /**
     * Builds the payment rows from fixed icons and labels by position and ticks the row at
     * payTypeIndex.
     */
    class PayTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The member card row appears only when the selected admission has a member visit with
            // a non-null visit_no.
            if ((selectedHospital != null) && (selectedHospital.getMemberVisit() != null) && (selectedHospital.getMemberVisit().getVisit_no() != null)) {
                return 4;
            } else {
                return 3;
            }
        }

        /**
         * Rows carry no data object; position alone selects the method.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            PayTypeViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new PayTypeViewHolder();
                // Views are recycled through the tag, so every field below is reset on each call.
                view = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                viewHolder.payImage = (ImageView) view.findViewById(R.id.pay_img);
                viewHolder.payNameText = (TextView) view.findViewById(R.id.pay_name_tv);
                viewHolder.checkImage = (ImageView) view.findViewById(R.id.yes_img);
                viewHolder.itemLayout = (View) view.findViewById(R.id.item_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (PayTypeViewHolder) view.getTag();
            }
            // Positions 0 to 3 are fixed, so the codes in onViewClicked must follow this order.
            if (i == 0) {
                viewHolder.payImage.setImageResource(R.drawable.alipay_icon);
                viewHolder.payNameText.setText("支付宝支付");
            } else if (i == 1) {
                viewHolder.payImage.setImageResource(R.drawable.weixin_icon);
                viewHolder.payNameText.setText("微信支付");
            } else if (i == 2) {
                viewHolder.payImage.setImageResource(R.drawable.balancepay_icon);
                viewHolder.payNameText.setText("余额支付");
            } else if (i == 3) {
                viewHolder.payImage.setImageResource(R.drawable.ic_menbercar_pay);
                viewHolder.payNameText.setText("会员卡支付");
            }

            if (payTypeIndex == i) {
                viewHolder.checkImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkImage.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled view always reports its current
            // position.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redrawing the list moves the tick mark to the tapped row.
                    payTypeIndex = i;
                    payTypeAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class PayTypeViewHolder {
            ImageView payImage;
            TextView payNameText;
            ImageView checkImage;
            View itemLayout;
        }
    }

    //金额输入限制--(只允许数字和小数点,限制小数位数,不超过 Integer.MAX_VALUE)
    public class PriceInputFilter implements InputFilter {
        /**
         * Matches whole strings made only of digits and dots, including the empty string.
         */
        Pattern pattern = Pattern.compile("([0-9]|\\.)*");

        /**
         * Returns the text to insert in place of dest[dstart, dend); an empty string drops typed
         * input.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String source_str = source.toString();
            String dest_str = dest.toString();
            // An empty source is a deletion, so returning an empty string lets it go through.
            if (TextUtils.isEmpty(source_str)) {
                return "";
            }
            Matcher matcher = pattern.matcher(source);
            if (!matcher.matches()) {
                return "";
            }
            // Once dest holds a dot, no further dot is accepted.
            if (dest_str.contains(".")) {
                if (source_str.contains(".")) {
                    return "";
                } else {
                    int index = dest_str.indexOf(".");
                    // With dest "12.34" the dot is at index 2, so typing at the end gives 5 - 2 =
                    // 3 and passes, giving "12.345". At that point dend is 6 and 6 - 2 = 4, so the
                    // key is refused.
                    if ((dend - index) > 3) {
                        return dest.subSequence(dstart, dend);
                    }
                }

            } else {
                // A pasted source with two or more dots, such as "1.2.3", is refused.
                if (source_str.indexOf(".") != source_str.lastIndexOf(".")) {
                    return "";
                } else if (".".equals(source.toString()) && TextUtils.isEmpty(dest_str)) {
                    return "";
                } else if ("0".equals(source.toString()) && TextUtils.isEmpty(dest_str)) {
                    return "";
                } else if (!".".equals(source.toString()) && "0".equals(dest_str)) {
                    return "";
                }
            }
            // The value check puts source in place of the replaced range. For example,
            // "999999999" + "9" = 9999999999, which is above 2147483647 and is refused.
            double x = Double.parseDouble(dest_str.substring(0, dstart) + source_str + dest_str.substring(dend));
            // Returning the replaced range keeps dest unchanged, so the edit has no effect.
            if (x > Integer.MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
            // source replaces the selected range.
            return source_str;

        }
    }
}
