/*
 * Response bean for a payment, adding id, order number, amount and channel to BaseResponse's
 * status and error fields.
 */
package com.selrelia.android.adapay.bean.response;

/**
 * 支付接口
 */
public class PaymentInfo extends BaseResponse {
    /**
     * 支付交易ID
     */
    private String id;
    /**
     * 商户订单号
     */
    private String orderNo;
    /**
     * 支付金额
     */
    private String payAmt;
    /**
     * 支付渠道
     */
    private String payChannel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors use snake_case names such as getOrder_no while the fields are camelCase.
     * Reflection over fields therefore sees orderNo, but property access through accessors sees
     * order_no.
     */
    public String getOrder_no() {
        return orderNo;
    }

    public void setOrder_no(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPay_amt() {
        return payAmt;
    }

    public void setPay_amt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getPay_channel() {
        return payChannel;
    }

    public void setPay_channel(String payChannel) {
        this.payChannel = payChannel;
    }
}
