/*
 * laungh packs the amount and the OrderNoInfo into the intent. onCreate shows the amount, checks
 * that the order carries a non-empty callback string, stores the order type and id through
 * AppStateHelper, and starts payment. pay calls payV2 on a new thread and posts the returned map
 * to the main looper, so onPayResult can safely show toasts and start activities. Every result
 * ends the activity.
 */
package com.alipay.sdk.pay.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.AppStateHelper;

import java.util.Map;

/**
 * Alipay payment of an order: the server's signed order string (OrderNoInfo.callback) goes to
 * PayTask.payV2 on a worker thread; resultStatus 9000 opens PaySuccessActivity like the WeChat
 * route (WXPayEntryActivity), anything else shows the failure.
 */
public class PayDemoActivity extends FragmentActivity {
    /**
     * Set in onCreate and read again in onPayResult, after the payment thread returns.
     */
    private OrderNoInfo orderNoInfo;

    public static void laungh(Context context, double amount, OrderNoInfo orderNoInfo) {
        Intent intent = new Intent(context, PayDemoActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("orderNoInfo", orderNoInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView amountTv = new TextView(this);
        amountTv.setGravity(Gravity.CENTER);
        // The amount defaults to 0 when the extra is missing and is shown with two decimals, so
        // 12.5 shows as ¥12.50.
        amountTv.setText(String.format("支付宝支付 ¥%.2f", getIntent().getDoubleExtra("amount", 0)));
        setContentView(amountTv);
        orderNoInfo = (OrderNoInfo) getIntent().getSerializableExtra("orderNoInfo");
        // Without an order or its callback string, the screen closes before anything is stored or
        // paid.
        if (orderNoInfo == null || TextUtils.isEmpty(orderNoInfo.getCallback())) {
            Toast.makeText(this, "支付参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The order type and id are stored before payment starts, whatever the outcome.
        AppStateHelper.putOrderType(this, orderNoInfo.getOrder_type());
        AppStateHelper.putOrderId(this, orderNoInfo.getOrder_id());
        pay(orderNoInfo.getCallback());
    }

    private void pay(final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayDemoActivity.this).payV2(orderInfo, true);
                // The handler is bound to the main looper, so onPayResult runs on the UI thread
                // even though payV2 ran on the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(new PayResult(result));
                    }
                });
            }
        }).start();
    }

    private void onPayResult(PayResult payResult) {
        // TextUtils.equals accepts null, so a result without a status, such as one from a null
        // map, falls through to the failure toast. 6001 is reported as a cancellation.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            PaySuccessActivity.laungh(this, "支付成功！", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
        } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
            Toast.makeText(this, "取消支付！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
        // finish runs in every branch, so on success this screen closes behind the
        // PaySuccessActivity it just started.
        finish();
    }
}
