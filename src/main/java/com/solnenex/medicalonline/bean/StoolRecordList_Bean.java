package com.solnenex.medicalonline.bean;

import java.util.List;

public class StoolRecordList_Bean {

    private StoolRecordList_Bean.DataBean data;

    public StoolRecordList_Bean.DataBean getData() {
        return data;
    }

    public void setData(StoolRecordList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP1110 baby_id;
            private ZzP1111 id;
            private ZzP1112 created_at;
            private StoolRecordList_Bean.DataBeanX.DataBean.ShitBean shit;

            public ZzP1110 getBaby_id() {
                return baby_id;
            }

            public ZzP1111 getId() {
                return id;
            }

            public ZzP1112 getCreated_at() {
                return created_at;
            }

            public StoolRecordList_Bean.DataBeanX.DataBean.ShitBean getShit() {
                return shit;
            }

            public void setBaby_id(ZzP1110 baby_id) {
                this.baby_id = baby_id;
            }

            public void setId(ZzP1111 id) {
                this.id = id;
            }

            public void setCreated_at(ZzP1112 created_at) {
                this.created_at = created_at;
            }

            public void setShit(StoolRecordList_Bean.DataBeanX.DataBean.ShitBean shit) {
                this.shit = shit;
            }

            public static class ShitBean {

                private ZzP1266 image;

                public ZzP1266 getImage() {
                    return image;
                }

                public void setImage(ZzP1266 image) {
                    this.image = image;
                }
            }
        }
    }

    public static class DataBean {

        private List<StoolRecordList_Bean.DataBeanX.DataBean> data;

        public List<StoolRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<StoolRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
