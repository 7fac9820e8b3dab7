/*
 * Carries a created payment: identifiers, order number, channel, amount and mode as strings, an
 * optional Expend block with channel-specific data, and a query URL. It also has the status and
 * error fields inherited from BaseResponse. PaymentManager reads the status, the channel suffix
 * and, for non-QR channels, the Expend block to decide how to proceed.
 */
package com.selrelia.android.adapay.bean;

import com.selrelia.android.adapay.bean.response.BaseResponse;

import java.io.Serializable;

/**
 * Extends BaseResponse, so a Payment parsed from JSON also carries status, error_code and
 * error_msg.
 */
public class Payment extends BaseResponse implements Serializable {

    private String id;
    private String object;
    private String description;
    private String created_time;
    private String app_id;
    private String order_no;
    /**
     * PaymentManager routes on the end of this value: a suffix of "qr" or "scan" selects the QR
     * handler.
     */
    private String pay_channel;
    private String pay_amt;
    private String prod_mode;

    /**
     * May be null. PaymentManager treats a null value as missing pay info only for channels not
     * ending in "qr" or "scan".
     */
    private Expend expend;

    private String query_url;

    public String getQuery_url() {
        return query_url;
    }

    public void setQuery_url(String query_url) {
        this.query_url = query_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getProd_mode() {
        return prod_mode;
    }

    public void setProd_mode(String prod_mode) {
        this.prod_mode = prod_mode;
    }

    public Expend getExpend() {
        return expend;
    }

    public void setExpend(Expend expend) {
        this.expend = expend;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing Payment, and
     * serializing an Expend also serializes that Payment.
     */
    public class Expend implements Serializable {
        private String bank_type;

        /**
         * For non-QR channels at least one of pay_info and qrcode_url must be non-empty, or
         * PaymentManager rejects the payment with code "0001".
         */
        private String pay_info;
        private String qrcode_url;
        private String couponInfos;

        private String open_id;
        private String sub_open_id;

        public String getBank_type() {
            return bank_type;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }

        public String getCouponInfos() {
            return couponInfos;
        }

        public void setCouponInfos(String couponInfos) {
            this.couponInfos = couponInfos;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getPay_info() {
            return pay_info;
        }

        public void setPay_info(String pay_info) {
            this.pay_info = pay_info;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getSub_open_id() {
            return sub_open_id;
        }

        public void setSub_open_id(String sub_open_id) {
            this.sub_open_id = sub_open_id;
        }
    }

}
