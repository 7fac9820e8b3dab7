/*
 * Holds a list of entries, each with an int id, a clock string and an int status; the list
 * reference is shared with callers, not copied.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class FetalMovementTipList_Bean {

    private List<FetalMovementTipList_Bean.DataBean> data;

    public List<FetalMovementTipList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<FetalMovementTipList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String clock;
        /**
         * Accepts any int and gives no meaning to particular values; an unset status reads 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getClock() {
            return clock;
        }

        public int getStatus() {
            return status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setClock(String clock) {
            this.clock = clock;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
