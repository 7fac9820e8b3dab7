/*
 * Shows the payment screen for one order and sends the chosen payment method to the server.
 * initView reads the order id, price and an optional combo-payment note from the launching intent,
 * fills the price and balance views, and attaches PayTypeAdapter to draw the payment rows. Tapping
 * a row stores its position in selectedPayType, which both the pay button and the server reply
 * read. onViewClicked maps it to the payType code sent by payOrder, and the reply handler picks
 * the next screen from it.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

/**
 * The annotated fields are filled through OrderComboPay_Activity_ViewBinding, so they stay null
 * until ButterKnife.bind runs in onCreate.
 */
public class OrderComboPay_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.lv_payType)
    ListView4ScrollView lvPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_memberBalance)
    TextView tvMemberBalance;
    @BindView(R.id.ll_memberBalance)
    LinearLayout llMemberBalance;
    /**
     * This id comes from com.lsp.R, not from the app's own R as the other views do.
     */
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_order_combo_payment)
    TextView tvOrder_combo_payment;


    /**
     * Position of the checked row in PayTypeAdapter, starting at 0 for the first row; it also
     * decides the payType code and which screen opens after a successful reply.
     */
    private int selectedPayType = 0;
    private PayTypeAdapter payTypeAdapter;
    String orderId;
    String price;
    String orderComboPayment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_combo_pay_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("订单支付");
        // A missing price extra shows as "￥ null", because string concatenation turns null into
        // "null".
        orderId = getIntent().getStringExtra("order_id");
        price = getIntent().getStringExtra("price");
        orderComboPayment = getIntent().getStringExtra("order_combo_payment");
        // Null and an empty string both hide the note, so callers can leave the extra out.
        if (orderComboPayment != null && !orderComboPayment.equals("")) {
            tvOrder_combo_payment.setVisibility(View.VISIBLE);
            tvOrder_combo_payment.setText(orderComboPayment);
        } else {
            tvOrder_combo_payment.setVisibility(View.GONE);
        }


        EmptyViewManager emptyViewManager = new EmptyViewManager(this, scrollView);

        // The balance comes from the user info held by MyApplication rather than from any reply to
        // this order.
        tvBalance.setText("￥ " + MyApplication.getInstance().readAllUserInfo().getBalance());
        tvPrice.setText("￥ " + price);
        payTypeAdapter = new PayTypeAdapter();
        lvPayType.setAdapter(payTypeAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only set when the activity is recreated; it restores the values written by
        // onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            selectedPayType = savedInstanceState.getInt("checkPosition");
            orderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkPosition", selectedPayType);
        outState.putString("order_id", orderId);
    }

    /**
     * Builds the payType code from the selected row: position 0 sends "1", 1 sends "2", 2 sends
     * "3", and any other value sends "6". For example, picking the third row sends "3".
     */
    @OnClick(R.id.tv_pay)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_pay) {
            String payType = "1";
            if (selectedPayType == 0) {
                payType = "1";
            } else if (selectedPayType == 1) {
                payType = "2";
            } else if (selectedPayType == 2) {
                payType = "3";
            } else {
                payType = "6";
            }
            // loginUser and context are inherited from the base activity; orderId is the value
            // read from the intent or restored state.
            payOrder(context, loginUser.getId() + "", loginUser.getToken(), orderId, payType);
        }
    }

    /**
     * 支付订单
     */
    private void payOrder(final Context context, String userId, String token, String orderId, String payType) {

        // Each of the three callbacks dismisses this dialog, so every reply path closes it.
        final Dialog dialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.orderPay(context, userId, token, orderId, payType, new DataCallback() {

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) dialog.dismiss();

                JSONObject jsonObject = JSON.parseObject(result);
                // Any nonzero errCode shows the server's msg and stops; only errCode 0 goes on to
                // parse the data field.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // selectedPayType + 1 follows the row order. 1 starts the Alipay flow with the
                    // order amount as a Double, and 2 starts the WeChat flow. 3 or 4 open the
                    // success screen directly with the order type and id.
                    if (selectedPayType + 1 == 1) {
                        PayDemoActivity.laungh(context, Double.valueOf(orderNoInfo.getOrder_amount()), orderNoInfo);
                    } else if (selectedPayType + 1 == 2) {
                        WXPayActivity.laungh(context, orderNoInfo);
                    }else if (selectedPayType + 1 == 3||selectedPayType + 1 == 4){
                        PaySuccessActivity.laungh(context, "支付成功",
                                orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    }
                }
            }

            @Override
            public void dataError(String errorString) {
                if (dialog != null) dialog.dismiss();
                // The error text from the request layer is shown as a bottom toast.
                ToastUtil.showBottomToast(errorString);
            }

            @Override
            public void dataSucceedFlag0(String result) {

                if (dialog != null) dialog.dismiss();
                ToastUtil.showBottomToast(result);
            }
        });
    }

    /**
     * getItem returns null and getItemId returns 0, so the row position alone decides the icon,
     * label and selection; getCount returning 3 limits the rows to positions 0 to 2.
     */
    class PayTypeAdapter extends BaseAdapter {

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
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view, and its looked-up
            // children are kept in the tag for later calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.name = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.container = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.icon.setImageResource(R.drawable.alipay_icon);
                holder.name.setText("支付宝支付");
            } else if (position == 1) {
                holder.icon.setImageResource(R.drawable.weixin_icon);
                holder.name.setText("微信支付");
            } else if (position == 2) {
                holder.icon.setImageResource(R.drawable.balancepay_icon);
                holder.name.setText("余额支付");
            } else if (position == 3) {
                holder.icon.setImageResource(R.drawable.ic_menbercar_pay);
                holder.name.setText("会员卡支付");
            }

            // Because rows are recycled, the checkmark is set on every call, shown or hidden, or a
            // reused row could keep an old check.
            if (selectedPayType == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // A new listener is attached on each call so that it captures this call's position. A
            // tap stores that position and redraws all rows to move the checkmark.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPayType = position;
                    payTypeAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
            ImageView checkIcon;
            View container;
        }
    }


}
