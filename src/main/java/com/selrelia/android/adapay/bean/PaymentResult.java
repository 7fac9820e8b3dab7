/*
 * Plain mutable holder for a payment outcome: a result code and message plus transaction id, order
 * number and amount, all kept as strings. It is the type that PaymentListener.onPayment receives.
 */
package com.selrelia.android.adapay.bean;

public class PaymentResult {
    /**
     * Kept as a string, so codes such as "0001" keep their leading zeros.
     */
    private String resultCode;
    private String resultMsg;

    private String id;
    private String orderNo;
    private String amount;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
