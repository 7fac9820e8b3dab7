/*
 * Shows a registration order fetched by its order id, lets the user pick a payment method from a
 * list, and then pays or cancels the order. initView reads the order and queue ids from the intent
 * and builds the list adapter and the empty-view manager, which loadContent and initData both use.
 * loadContent shows the loading state and calls loadRegisterDetail; on success that stores
 * registerPayData, fills the labels through bindData and refreshes the adapter, because the row
 * count depends on that data. checkPosition is shared by the adapter and the click handler: it
 * picks the payment type string sent to the server and which payment screen payOrder opens from
 * the reply.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.RegisterPay_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PayUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

public class RegisterPay_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.lv_payType)
    ListView4ScrollView lvPayType;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_visitCar)
    TextView tvVisitCar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.ll_memberBalance)
    LinearLayout llMemberBalance;
    @BindView(R.id.tv_memberBalance)
    TextView tvMemberBalance;
    /**
     * Read from the "order_id" extra; sent as queue_order_id when loading details and as order_id
     * when paying.
     */
    String orderId;
    /**
     * Read from the "queue_id" extra and used only by cancelOrder.
     */
    String queueId;
    /**
     * Index of the selected payment row, from 0 to 3; 0 selects the first row (Alipay) by default.
     */
    private int checkPosition = 0;
    private PayTypeAdapter payTypeAdapter;

    private EmptyViewManager emptyViewManager;

    /**
     * Null until a detail load succeeds; the adapter checks for null before reading it.
     */
    RegisterPay_Bean.DataBean registerPayData;

    //取消
    private void cancelOrder(Context context, String token, String memberId, String queueId) {
        // The activity finishes only on success; both failure callbacks show the same toast and
        // keep the screen open.
        MedicalApiRequests.cancelNumber(context, token, memberId, queueId, new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast("取消失败");
            }

            @Override
            public void dataSucceed(String result) {
                ToastUtil.showBottomToast("取消成功");
                finish();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast("取消失败");
            }
        });
    }

    /**
     * 支付订单
     */
    private void payOrder(Context context, String memberId, String token, String orderId, String type) {
        // Every callback branch below dismisses this dialog before it does anything else.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.orderPay(context, memberId, token, orderId, type, new DataCallback() {

            @Override
            public void dataError(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The reply is parsed with fastjson; a non-zero errCode shows the server's msg and
                // stops here.
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") != 0) {
                    return;
                } else {
                    // The reply's "data" field becomes the OrderNoInfo that every payment branch
                    // below passes on.
                    OrderNoInfo orderNoInfo = com.alibaba.fastjson.JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // checkPosition + 1 turns the row index into a 1-based choice. For example,
                    // checkPosition 0 gives 1, the Alipay row: charge channel 3 goes through
                    // PayUtils.doAlipay, and any other channel opens PayDemoActivity with
                    // order_amount parsed as a Double.
                    if (checkPosition + 1 == 1) {//支付宝支付
                        if(registerPayData.getCharge_channel_id() == 3) {
                            PayUtils.doAlipay(RegisterPay_Activity.this, orderNoInfo);
                        }else{
                            PayDemoActivity.laungh(context, Double.valueOf(orderNoInfo.getOrder_amount()), orderNoInfo);
                        }
                    } else if (checkPosition + 1 == 2) {
                        WXPayActivity.laungh(context, orderNoInfo);
                    } else if (checkPosition + 1 == 3 || checkPosition + 1 == 4) {
                        PaySuccessActivity.laungh(context, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    /**
     * The visit-card label shows "name | outpatient_no", taken from member_visit when present and
     * from register otherwise.
     */
    private void bindData(RegisterPay_Bean.DataBean registerPayData) {
        tvOrder.setText(registerPayData.getOrder_no());
        if (registerPayData.getMember_visit() != null) {
            tvVisitCar.setText(registerPayData.getMember_visit().getName() + " | " + registerPayData.getMember_visit().getOutpatient_no());
        } else {
            tvVisitCar.setText(registerPayData.getRegister().getName() + " | " + registerPayData.getRegister().getOutpatient_no());
        }
        // The member balance row is shown only when member_visit has a visit_no, which is close to
        // the condition the adapter uses to add its fourth row.
        if (registerPayData.getMember_visit() != null && registerPayData.getMember_visit().getVisit_no() != null) {//就诊人类
            llMemberBalance.setVisibility(View.VISIBLE);
            tvMemberBalance.setText("￥ " + registerPayData.getMember_visit().getAmount());
        } else {
            llMemberBalance.setVisibility(View.GONE);
        }
        tvHospital.setText(registerPayData.getHospital().getHospital());
        // A missing department, doctor or category is shown as "--".
        if (registerPayData.getRegister() != null && registerPayData.getRegister().getDepartment() != null) {
            tvDepartment.setText(registerPayData.getRegister().getDepartment().getName());
        } else {
            tvDepartment.setText("--");
        }
        tvDoctor.setText(registerPayData.getManager() != null ? registerPayData.getManager().getName() : "--");
        tvCategory.setText(registerPayData.getRegister() != null ? registerPayData.getRegister().getRegister_name() : "--");
        tvPrice.setText("￥ " + registerPayData.getOrder_amount());
    }

    /**
     * Error and flag-0 replies switch to the retry style; a successful reply is parsed with Gson.
     */
    private void loadRegisterDetail(Context context, String member_id, String token, String queue_order_id) {
        MedicalApiRequests.registerDetail(context, member_id, token, queue_order_id, new DataCallback() {
            @Override
            public void dataError(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                // The normal style is set before parsing and replaced with the no-data style if
                // the bean or its data is null.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                RegisterPay_Bean registerPay_bean = new Gson().fromJson(data, RegisterPay_Bean.class);
                if (registerPay_bean != null && registerPay_bean.getData() != null) {
                    registerPayData = registerPay_bean.getData();
                    bindData(registerPayData);
                    // A refresh is needed here because getCount reads registerPayData and can grow
                    // from 3 to 4 rows once it is loaded.
                    payTypeAdapter.notifyDataSetChanged();
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }

            }

            @Override
            public void dataSucceedFlag0(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }

    /**
     * Pay maps checkPosition to a payment type: 0 gives "1", 1 gives "2", 2 gives "3", and any
     * other value gives "6".
     */
    @OnClick({R.id.tv_pay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                String payType = null;
                if (checkPosition == 0) {
                    payType = "1";
                } else if (checkPosition == 1) {
                    payType = "2";
                } else if (checkPosition == 2) {
                    payType = "3";
                } else {
                    payType = "6";
                }
                // With charge channel 3 and the WeChat row (checkPosition 1), the request is built
                // as JSON with member_id, token, order_id and payment_type and passed to
                // PayUtils.startWechatPay for "order/pay", so payOrder is skipped; every other
                // case goes through payOrder.
                if (registerPayData.getCharge_channel_id() == 3 && checkPosition + 1 == 2) {
                    JSONObject params = new JSONObject();
                    params.put("member_id",loginUser.getId()+"");
                    params.put("token",loginUser.getToken());
                    params.put("order_id",orderId);
                    params.put("payment_type",payType);
                    PayUtils.startWechatPay(context,"order/pay",params.toString(),"2");
                }else{
                    payOrder(context, loginUser.getId() + "", loginUser.getToken(), orderId, payType);
                }
                break;
            case R.id.tv_cancel:
                // Cancelling uses queueId rather than orderId, and the token comes before the
                // member id to match cancelOrder's parameter order.
                cancelOrder(context, loginUser.getToken(), loginUser.getId() + "", queueId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_pay_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadRegisterDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
    }

    @Override
    protected void initData() {
        // Retry shows the loading state again and repeats the same detail request with the current
        // orderId.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadRegisterDetail(context, loginUser.getId() + "", loginUser.getToken(), orderId);
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("挂号支付");
        orderId = getIntent().getStringExtra("order_id");
        queueId = getIntent().getStringExtra("queue_id");
        // The adapter is attached before any data exists, so it starts with 3 rows.
        payTypeAdapter = new PayTypeAdapter();
        lvPayType.setAdapter(payTypeAdapter);
        // The manager wraps scrollView, the view the loading, retry and no-data states apply to.
        emptyViewManager = new EmptyViewManager(this, scrollView);
        // The balance comes from the locally stored user info, not from the order details.
        tvBalance.setText("￥ " + MyApplication.getInstance().readAllUserInfo().getBalance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the selected row and order id written by onSaveInstanceState.
        if (savedInstanceState != null) {
            checkPosition = savedInstanceState.getInt("checkPosition");
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkPosition", checkPosition);
        outState.putString("order_id", orderId);
    }


    /**
     * Rows carry no data objects; getItem returns null and getItemId returns 0, so each row's icon
     * and label come from its position alone.
     */
    class PayTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // There are 4 rows only when the details are loaded with a member and a member_visit
            // that has a visit_no; otherwise the member-card row is left out.
            if (registerPayData != null && registerPayData.getMember() != null && registerPayData.getMember_visit() != null && registerPayData.getMember_visit().getVisit_no() != null) {
                return 4;
            }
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
            PayItemHolder holder;
            // A new row layout is inflated only when no recycled view is passed in; recycled rows
            // reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new PayItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payIcon = convertView.findViewById(R.id.pay_img);
                holder.payName = convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon = convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (PayItemHolder) convertView.getTag();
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
            } else if (position == 3) {
                holder.payIcon.setImageResource(R.drawable.ic_menbercar_pay);
                holder.payName.setText("会员卡支付");
            }

            // Only the row whose position equals checkPosition shows the check icon.
            holder.checkIcon.setVisibility(checkPosition == position ? View.VISIBLE : View.GONE);

            // The listener is set again on every bind so a recycled row captures its current
            // position; a click stores that position and redraws the list to move the check mark.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPosition = position;
                    payTypeAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PayItemHolder {
            ImageView payIcon;
            TextView payName;
            ImageView checkIcon;
            View itemLayout;
        }

    }
}
