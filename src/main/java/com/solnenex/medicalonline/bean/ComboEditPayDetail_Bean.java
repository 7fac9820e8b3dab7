/*
 * Models a response envelope for a payment detail: status, error code, a message of any type, and
 * a DataBean with amounts, an audit number, a payment status and a list of LogsBean entries.
 * Setters store values and references as given and getters return them; no method computes one
 * amount from another or checks that they agree. Unset doubles and ints read 0, and unset strings
 * and lists read null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class ComboEditPayDetail_Bean implements Serializable {

    private DataBean data;
    private int status;
    private int errCode;
    private Object msg;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an enclosing instance.
     */
    public static class DataBean {

        /**
         * No net total such as amount minus discount_amount is kept, so any such figure must be
         * computed by the caller.
         */
        private double amount;
        private String audit_no;
        private String created_at;
        /**
         * discount is a String while discount_amount is a double; the two are stored separately,
         * and nothing converts or compares them.
         */
        private String discount;
        private double discount_amount;
        private int id;
        private int order_id;
        /**
         * payment_status is a raw int with no range check, and this class gives no meaning to its
         * values.
         */
        private int payment_status;
        /**
         * Stored and returned by reference, and null until setLogs runs with a list.
         */
        private List<LogsBean> logs;

        public double getAmount() {
            return amount;
        }

        public String getAudit_no() {
            return audit_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDiscount() {
            return discount;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getPayment_status() {
            return payment_status;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAudit_no(String audit_no) {
            this.audit_no = audit_no;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setPayment_status(int payment_status) {
            this.payment_status = payment_status;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * One log line: an audit_id, a name, the doubles number and unpay_fee, and a type given
         * both as an int and as a type_name string.
         */
        public static class LogsBean {

            /**
             * audit_id is not checked against the enclosing DataBean's id or audit_no.
             */
            private int audit_id;
            private String name;
            private double number;
            /**
             * type and type_name are independent: setType(2) leaves type_name as it was, so code
             * that changes one must set the other to keep them matching.
             */
            private int type;
            private String type_name;
            private double unpay_fee;

            public int getAudit_id() {
                return audit_id;
            }

            public String getName() {
                return name;
            }

            public double getNumber() {
                return number;
            }

            public int getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }

            public double getUnpay_fee() {
                return unpay_fee;
            }

            public void setAudit_id(int audit_id) {
                this.audit_id = audit_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(double number) {
                this.number = number;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setUnpay_fee(double unpay_fee) {
                this.unpay_fee = unpay_fee;
            }
        }
    }
}
