package com.solnenex.medicalonline.bean;

import java.util.List;

public class RecipesCategory_Bean {

    private List<RecipesCategory_Bean.DataBean> data;

    public List<RecipesCategory_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<RecipesCategory_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private ZzP717 name;

        public ZzP717 getName() {
            return name;
        }

        public void setName(ZzP717 name) {
            this.name = name;
        }
    }
}
