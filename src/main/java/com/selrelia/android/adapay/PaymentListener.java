/*
 * Callback type that PaymentManager.doPay accepts and stores; it receives a PaymentResult.
 */
package com.selrelia.android.adapay;

import com.selrelia.android.adapay.bean.PaymentResult;

public interface PaymentListener {

    /**
     * 收到支付回调
     * @param result 支付结果
     */
    void onPayment(PaymentResult result);
}
