/*
 * Models a list of paid orders wrapped twice: the top object holds a DataBeanX, which in turn
 * holds the list of DataBean records. Each record joins order values kept as strings, a refund
 * status code, a hospital name object and an admission object reached through an extra
 * OrderAdvanceBean layer. None of these classes is Serializable, and all are plain mutable holders
 * whose getters return the stored references. To reach an admission number, a caller walks
 * getData().getData().get(i).getOrder_advance().getAdmission().getAdmission_no(), and any link in
 * that chain may be null.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class AdvanceList_Bean {

    /**
     * Outer wrapper level. Its own data field sits one level down, so reaching the records takes
     * two getData() calls.
     */
    private AdvanceList_Bean.DataBeanX data;

    public AdvanceList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(AdvanceList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Null until set; this class does not tell an empty list apart from a null one.
         */
        private List<AdvanceList_Bean.DataBeanX.DataBean> data;

        public List<AdvanceList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<AdvanceList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String order_no;
            /**
             * Kept as a string, so this class does no parsing, rounding or currency handling;
             * callers that compute with it must parse it themselves.
             */
            private String order_amount;
            private AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean order_advance;
            private AdvanceList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            /**
             * Stored as text; no date parsing happens here.
             */
            private String payed_at;
            private String status_name;
            /**
             * Numeric code stored next to the refund_name text. Nothing here keeps the two
             * consistent, and the code reads 0 when unset.
             */
            private int refund_status;
            private String refund_name;

            public String getOrder_no() {
                return order_no;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean getOrder_advance() {
                return order_advance;
            }

            public AdvanceList_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public String getPayed_at() {
                return payed_at;
            }

            public String getStatus_name() {
                return status_name;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public String getRefund_name() {
                return refund_name;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_advance(AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean order_advance) {
                this.order_advance = order_advance;
            }

            public void setHospital(AdvanceList_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setPayed_at(String payed_at) {
                this.payed_at = payed_at;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public void setRefund_status(int refund_status) {
                this.refund_status = refund_status;
            }

            public void setRefund_name(String refund_name) {
                this.refund_name = refund_name;
            }

            /**
             * Adds one nesting level whose only content is the admission object.
             */
            public static class OrderAdvanceBean {

                private AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean.AdmissionBean admission;

                public AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean.AdmissionBean getAdmission() {
                    return admission;
                }

                public void setAdmission(AdvanceList_Bean.DataBeanX.DataBean.OrderAdvanceBean.AdmissionBean admission) {
                    this.admission = admission;
                }

                public static class AdmissionBean {

                    private String admission_no;
                    private String name;

                    public String getAdmission_no() {
                        return admission_no;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setAdmission_no(String admission_no) {
                        this.admission_no = admission_no;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * Single-field holder for the hospital name.
             */
            public static class HospitalBean {

                private String hospital;

                public String getHospital() {
                    return hospital;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }
            }
        }
    }
}
