package com.solnenex.medicalonline.bean;

import java.util.List;

public class HospitalLIst_Bean {

    private List<HospitalLIst_Bean.DataBean> data;

    public List<HospitalLIst_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<HospitalLIst_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private ZzP684 id;

        public String getName() {
            return name;
        }

        public ZzP684 getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(ZzP684 id) {
            this.id = id;
        }
    }
}
