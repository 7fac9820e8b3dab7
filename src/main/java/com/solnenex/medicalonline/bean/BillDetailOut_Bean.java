/*
 * Wraps one response that lists outgoing bill entries. It uses the same errCode, msg, status and
 * data layout as BillDetailIn_Bean but a different nested DataBean. Each entry splits its amount
 * into base, gift and integral parts, all held as ints, and every type implements Serializable.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetailOut_Bean implements Serializable{

    /**
     * errCode and status read 0 both when the key is absent and when 0 was sent, so a 0 cannot
     * tell the two cases apart.
     */
    private int errCode;
    private Object msg;
    private int status;
    private List<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares its name with the DataBean in BillDetailIn_Bean but is a separate type, so code that
     * handles both must qualify each by its outer class.
     */
    public static class DataBean implements Serializable {

        /**
         * No total is stored, so a caller sums the parts itself: base 100, gift 20 and integral 5
         * make 125. A fractional JSON value in any of the three fails parsing.
         */
        private int base_amount;
        private int gift_amount;
        private int id;
        private int integral_amount;
        private String operater;
        private String payment_time;

        public int getBase_amount() {
            return base_amount;
        }

        public void setBase_amount(int base_amount) {
            this.base_amount = base_amount;
        }

        public int getGift_amount() {
            return gift_amount;
        }

        public void setGift_amount(int gift_amount) {
            this.gift_amount = gift_amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegral_amount() {
            return integral_amount;
        }

        public void setIntegral_amount(int integral_amount) {
            this.integral_amount = integral_amount;
        }

        public String getOperater() {
            return operater;
        }

        public void setOperater(String operater) {
            this.operater = operater;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }
    }
}
