/*
 * Checks a payment JSON string and hands it to either a QR-code handler or an app-pay handler.
 * doPay first stores the listener and request code in static fields, which the getters expose to
 * other code. It then parses and checks the payment, reporting each rejection through
 * PayUtils.notifyResult with a code and a message. Because the fields are static, each call
 * replaces what the previous call stored.
 */
package com.selrelia.android.adapay;

import android.app.Activity;
import android.text.TextUtils;

import com.selrelia.android.adapay.bean.Payment;

import unnamed.AppPayHandler;
import unnamed.PayUtils;
import unnamed.QrPayHandler;

/**
 * 调用此类API进行adapay支付
 */
public class PaymentManager {
    private static PaymentListener listener;
    private static int requestCode;

    public static PaymentListener getListener() {
        return listener;
    }

    public static int getRequestCode() {
        return requestCode;
    }

    /**
     * 发起adapay支付请求
     * @param requestCode 请求码
     * @param paymentJson 创建支付返回的Payment对象
     * @param listener 接收结果回调
     */
    public static void doPay(Activity activity, int requestCode, String paymentJson, PaymentListener listener) {
        // These are stored before any check, so even a rejected request leaves its listener and
        // code here.
        PaymentManager.listener = listener;
        PaymentManager.requestCode = requestCode;
        if (PayUtils.isParamsInvalid(activity, paymentJson)) {
            PayUtils.notifyResult("0020", activity.getString(R.string.params_error), listener);
            return;
        }
        Payment payment = PayUtils.parsePayment(paymentJson);
        if (payment == null) {
            PayUtils.notifyResult("0001", activity.getString(R.string.create_payment_failed), listener);
            return;
        }
        // Only the status "succeeded" passes. A null status or "pending" is rejected, and the
        // server's error_msg is used as the message when it is non-empty.
        if (!Payment.getSUCCEED().equals(payment.getStatus())) {
            String errorMsg = payment.getError_msg();
            PayUtils.notifyResult("0001", TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.create_payment_failed) : errorMsg, listener);
            return;
        }
        // Channels ending in "qr" or "scan" go to the QR handler without any check on expend.
        // Every other channel needs an expend with a non-empty qrcode_url or pay_info.
        if (payment.getPay_channel().endsWith("qr")
                || payment.getPay_channel().endsWith("scan")
        ) {
            new QrPayHandler(activity, payment).start();
        } else {
            Payment.Expend expend = payment.getExpend();
            if (expend == null) {
                PayUtils.notifyResult("0001", activity.getString(R.string.empty_pay_info), listener);
                return;
            }
            if (TextUtils.isEmpty(expend.getQrcode_url()) && TextUtils.isEmpty(expend.getPay_info())) {
                PayUtils.notifyResult("0001", activity.getString(R.string.empty_pay_info), listener);
                return;
            }
            new AppPayHandler(activity, payment).start();
        }
    }

    /**
     * 发起adapay支付请求<br/>
     * 默认requestCode为 {@code -1}
     * @param paymentJson 创建支付返回的Payment对象
     * @param listener 接收结果回调
     */
    public static void doPay(Activity activity, String paymentJson, PaymentListener listener) {
        doPay(activity, -1, paymentJson, listener);
    }
}
