/*
 * Three-level wrapper around a single name string. The outer object holds a DataBean, which holds
 * a DataBeanX, so the name is read as getData().getData().getName(). Each level starts null, and
 * either getData() call can return null.
 */
package com.solnenex.medicalonline.bean;

public class EasemobUpload_Bean {

    private EasemobUpload_Bean.DataBean data;

    public EasemobUpload_Bean.DataBean getData() {
        return data;
    }

    public void setData(EasemobUpload_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private EasemobUpload_Bean.DataBean.DataBeanX data;

        public EasemobUpload_Bean.DataBean.DataBeanX getData() {
            return data;
        }

        public void setData(EasemobUpload_Bean.DataBean.DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
