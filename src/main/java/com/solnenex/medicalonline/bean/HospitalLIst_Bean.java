/*
 * Wraps one list of name and id pairs; an unset list reads as null rather than empty, so iterating
 * getData() needs a null check.
 */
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

    /**
     * Each entry's id defaults to 0 when it was never set.
     */
    public static class DataBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
