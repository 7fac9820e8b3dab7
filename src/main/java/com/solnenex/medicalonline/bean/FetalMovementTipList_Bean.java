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

        private ZzP618 id;
        private ZzP619 clock;
        private int status;

        public ZzP618 getId() {
            return id;
        }

        public ZzP619 getClock() {
            return clock;
        }

        public int getStatus() {
            return status;
        }

        public void setId(ZzP618 id) {
            this.id = id;
        }

        public void setClock(ZzP619 clock) {
            this.clock = clock;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
