/*
 * Wraps one DataBean holding an int subscription_id and a visit_type string; data is null until
 * set, so callers must check it before reading either value.
 */
package com.solnenex.medicalonline.bean;

public class IsSubscription_Bean {

    private IsSubscription_Bean.DataBean data;

    public IsSubscription_Bean.DataBean getData() {
        return data;
    }

    public void setData(IsSubscription_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive, so an unset id reads 0 rather than null.
         */
        private int subscription_id;
        private String visit_type;

        public int getSubscription_id() {
            return subscription_id;
        }

        public String getVisit_type() {
            return visit_type;
        }

        public void setSubscription_id(int subscription_id) {
            this.subscription_id = subscription_id;
        }

        public void setVisit_type(String visit_type) {
            this.visit_type = visit_type;
        }
    }
}
