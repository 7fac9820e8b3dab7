/*
 * Common status and error fields of a server response, with the three status strings as constants
 * and static getters that return them.
 */
package com.selrelia.android.adapay.bean.response;

public class BaseResponse {
    /**
     * PaymentManager compares against SUCCEED through Payment.getSUCCEED(), with the constant as
     * the receiver, so a null status is rejected rather than throwing.
     */
    public static final String SUCCEED = "succeeded";
    public static final String FAILED = "failed";
    public static final String PENDING = "pending";

    private String status;
    private String error_code;
    /**
     * PaymentManager shows this text when a payment is not "succeeded" and the text is non-empty;
     * otherwise it uses its own message.
     */
    private String error_msg;
    private String error_type;
    private String invalid_param;

    public static String getSUCCEED() {
        return SUCCEED;
    }

    public static String getFAILED() {
        return FAILED;
    }

    public static String getPENDING() {
        return PENDING;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_type() {
        return error_type;
    }

    public void setError_type(String error_type) {
        this.error_type = error_type;
    }

    public String getInvalid_param() {
        return invalid_param;
    }

    public void setInvalid_param(String invalid_param) {
        this.invalid_param = invalid_param;
    }
}
