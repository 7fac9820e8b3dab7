/*
 * Lets a logged-in user confirm an order for a hospital and choose a payment method. launch passes
 * a HospitalHomePageInfo, a title and an order type; onCreate reads them along with the stored
 * user, replaces an empty price with "0.01" and fills the views. PaymentAdapter shows three fixed
 * rows, and tapping one stores its index in paymentType and redraws the check marks. The pay
 * button posts the order with paymentType + 1, and on success the returned order info is sent to
 * the Alipay screen, the WeChat screen or, for balance payment, straight to the success screen.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospitalHomePageInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.viewmy.ListView4ScrollView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 海外坐诊预约下单
 */
public class ForeignPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTv, onePriceTv, priceTv;
    private EditText remarkEt;
    private ListView4ScrollView paymentListView;
    private PaymentAdapter paymentAdapter;
    private HospitalHomePageInfo hospitalInfo;
    /**
     * Holds the 0-based index of the selected row, from 0 to 2; the default 0 selects the first
     * row, Alipay. It is sent as paymentType + 1.
     */
    private int paymentType = 0;
    /**
     * Read once in onCreate; submitOrder sends its id and token.
     */
    private UserInfo userInfo;
    private String title;
    /**
     * Defaults to 0 when the order_type extra is missing.
     */
    private int orderType;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }


    /**
     * 提交订单
     */
    private void submitOrder() {

        // The remark is trimmed and sent as note; an empty string is sent as it is.
        String content = remarkEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        String wholeUrl = ApiUrls.HOSPITAL_ORDER_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("hospital_id", hospitalInfo.getId());
        // Sends the price string, which onCreate has already ensured is not empty.
        params.put("amount", hospitalInfo.getPrice());
        // For example, selecting the second row (index 1) sends payment_type 2.
        params.put("payment_type", paymentType + 1);
        params.put("order_type", orderType);
        params.put("number", 1);
        params.put("note", content);

        wholeUrl = wholeUrl + "?" + params;
        ManGoHttpClient.post(ApiUrls.HOSPITAL_ORDER_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure callbacks only show a toast and leave the page unchanged, so the
                // user can press pay again.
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
                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode shows the server's msg and starts no payment; a missing
                // errCode reads as 0.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(
                            activity,
                            jsonObject.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // The order details come from the response's data and are passed on to
                    // whichever screen follows.
                    OrderNoInfo orderNoInfo = JSON.parseObject(jsonObject.getString("data"), OrderNoInfo.class);
                    // Index 0 opens Alipay with the price converted to Double, index 1 opens
                    // WeChat, and index 2 goes straight to the success screen using the order type
                    // and id returned by the server.
                    if ((paymentType + 1) == 1) {//1: 支付宝支付 2: 微信支付 3: 余额支付
                        PayDemoActivity.laungh(activity, Double.valueOf(hospitalInfo.getPrice()), orderNoInfo);
                    } else if ((paymentType + 1) == 2) {
                        WXPayActivity.laungh(activity, orderNoInfo);
                    } else if ((paymentType + 1) == 3) {
                        PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                    }
                }
            }
        });
    }

    /**
     * Runs after the extras are read, because it displays title and hospitalInfo's price.
     */
    private void initViews() {
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText("确认下单");
        titleTv = (TextView) findViewById(R.id.title_tv);
        onePriceTv = (TextView) findViewById(R.id.one_price_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        remarkEt = (EditText) findViewById(R.id.remark_et);
        paymentListView = (ListView4ScrollView) findViewById(R.id.paymentListView);

        paymentAdapter = new PaymentAdapter();
        paymentListView.setAdapter(paymentAdapter);

        TextView balanceTv = (TextView) findViewById(R.id.balance_tv);
        // The balance comes from the stored full user info and has "￥" appended.
        balanceTv.setText(MyApplication.getInstance().readAllUserInfo().getBalance() + "￥");

        titleTv.setText(title);
        onePriceTv.setText(hospitalInfo.getPrice() + "元");
        priceTv.setText(hospitalInfo.getPrice());
    }

    /**
     * The extra keys must match the ones onCreate reads; hospitalInfo is passed as a Serializable
     * extra and read back with getSerializableExtra.
     */
    public static void launch(Context context, HospitalHomePageInfo hospitalInfo, String title, int order_type) {
        Intent intent = new Intent(context, ForeignPayActivity.class);
        intent.putExtra("hospitalInfo", hospitalInfo);
        intent.putExtra("title", title);
        intent.putExtra("order_type", order_type);
        context.startActivity(intent);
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
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_pay);

        CommonUtil.keyboardHide(activity);

        userInfo = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        hospitalInfo = (HospitalHomePageInfo) intent.getSerializableExtra("hospitalInfo");
        title = intent.getStringExtra("title");
        orderType = intent.getIntExtra("order_type", 0);
        // TextUtils.isEmpty is true for both null and "", so either case becomes "0.01". This
        // happens before initViews displays the price and before submitOrder sends it.
        if (TextUtils.isEmpty(hospitalInfo.getPrice())) {
            hospitalInfo.setPrice("0.01");
        }
        initViews();

        bindview();

    }

    /**
     * The row count is fixed at 3, and each position maps to one payment method, in the same order
     * that submitOrder relies on.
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
            if (convertView == null) {
                holder = new PaymentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.payment_item_layout, null);
                holder.payImg = (ImageView) convertView.findViewById(R.id.pay_img);
                holder.payNameTv = (TextView) convertView.findViewById(R.id.pay_name_tv);
                holder.yesImg = (ImageView) convertView.findViewById(R.id.yes_img);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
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
            // Visibility is set on every bind in both branches, so a recycled row never keeps a
            // stale check mark.
            if (paymentType == position) {
                holder.yesImg.setVisibility(View.VISIBLE);
            } else {
                holder.yesImg.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped index and redraws every row, so only the newly selected
                    // row shows its check mark.
                    paymentType = position;
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PaymentViewHolder {
            ImageView payImg;
            TextView payNameTv;
            ImageView yesImg;
            View itemLayout;
        }
    }
}
