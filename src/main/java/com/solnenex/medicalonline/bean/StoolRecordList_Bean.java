/*
 * Holds a list of records in three levels: the outer object wraps a DataBeanX, which wraps a List
 * of DataBean records. Each record carries a baby_id, its own id, a created_at string and a
 * ShitBean holding one image string. All members only store and return references, so reaching a
 * record's image means chaining getData().getData().get(i).getShit().getImage(), and null is
 * possible at every step.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class StoolRecordList_Bean {

    private StoolRecordList_Bean.DataBeanX data;

    public StoolRecordList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(StoolRecordList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<StoolRecordList_Bean.DataBeanX.DataBean> data;

        public List<StoolRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<StoolRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * baby_id and id are separate ints, and both read 0 when the value was never set.
             */
            private int baby_id;
            private int id;
            /**
             * The creation time is a raw String and is not parsed here.
             */
            private String created_at;
            private StoolRecordList_Bean.DataBeanX.DataBean.ShitBean shit;

            public int getBaby_id() {
                return baby_id;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public StoolRecordList_Bean.DataBeanX.DataBean.ShitBean getShit() {
                return shit;
            }

            public void setBaby_id(int baby_id) {
                this.baby_id = baby_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setShit(StoolRecordList_Bean.DataBeanX.DataBean.ShitBean shit) {
                this.shit = shit;
            }

            public static class ShitBean {

                private String image;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
