/*
 * Holds one paged list response as plain mutable fields: a status, error code and message at the
 * top, then a data object that carries one page of order rows plus a separate list of recommended
 * items. Callers walk data → list → data for the page rows and data → recommend for the
 * recommended items. The getters and setters store and return references directly, with no
 * copying, checks or derived values. Every class in the chain implements Serializable, so the
 * whole tree can pass through Java serialization as long as each runtime value it holds is
 * serializable too.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class MySuitList_Bean  implements Serializable {

    /**
     * Null until set; every nested value is reached through this field, so callers reading the
     * page or the recommendations must check it first.
     */
    private DataBeanX data;
    private int errCode;
    /**
     * Typed as Object, so it accepts any value; Java serialization of this bean throws
     * NotSerializableException if the object stored here is not itself Serializable.
     */
    private Object msg;
    /**
     * Kept apart from errCode; nothing here ties the two together or checks either value, and an
     * int that is never set reads 0.
     */
    private int status;

    public DataBeanX getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Groups the two payload parts, the paged order list and the recommendation list; each is set
     * independently and either can be null.
     */
    public static class DataBeanX implements Serializable {

        private ListBean list;
        /**
         * The element type resolves to the SuitBean declared below in this class; the setter
         * stores the caller's list itself, so later changes to that list show through the getter.
         */
        private List<SuitBean> recommend;

        public ListBean getList() {
            return list;
        }

        public List<SuitBean> getRecommend() {
            return recommend;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setRecommend(List<SuitBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Paging numbers for one page plus that page's rows in data; the numbers are stored as
         * given, so nothing here enforces relations such as from ≤ to or current_page ≤ last_page.
         */
        public static class ListBean implements Serializable {

            /**
             * An int that is never set reads 0, so a page whose current_page was never set cannot
             * be told apart from page 0.
             */
            private int current_page;
            private String first_page_url;
            private int from;
            private int last_page;
            private String last_page_url;
            /**
             * Object rather than String, unlike first_page_url and last_page_url, so it can hold
             * null or a non-string value; whatever is stored must be Serializable for Java
             * serialization of this bean to succeed.
             */
            private Object next_page_url;
            private String path;
            private int per_page;
            private Object prev_page_url;
            private int to;
            private int total;
            /**
             * The rows of this page; null when never set, which callers that iterate it must
             * handle apart from an empty list.
             */
            private List<DataBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public String getFirst_page_url() {
                return first_page_url;
            }

            public int getFrom() {
                return from;
            }

            public int getLast_page() {
                return last_page;
            }

            public String getLast_page_url() {
                return last_page_url;
            }

            public Object getNext_page_url() {
                return next_page_url;
            }

            public String getPath() {
                return path;
            }

            public int getPer_page() {
                return per_page;
            }

            public Object getPrev_page_url() {
                return prev_page_url;
            }

            public int getTo() {
                return to;
            }

            public int getTotal() {
                return total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setFirst_page_url(String first_page_url) {
                this.first_page_url = first_page_url;
            }

            public void setFrom(int from) {
                this.from = from;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public void setLast_page_url(String last_page_url) {
                this.last_page_url = last_page_url;
            }

            public void setNext_page_url(Object next_page_url) {
                this.next_page_url = next_page_url;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setPrev_page_url(Object prev_page_url) {
                this.prev_page_url = prev_page_url;
            }

            public void setTo(int to) {
                this.to = to;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One order row in the page: ids of the linked doctor, manager and hospital, a numeric
             * status with its text, comment and refund flags, a creation time kept as text, and
             * nested hospital and combo objects.
             */
            public static class DataBean implements Serializable {

                private int id;
                private int doctor_id;
                private int manager_id;
                private int hospital_id;
                /**
                 * status and status_name are independent fields; setting one does not change the
                 * other, so a row can carry a code and a text that disagree.
                 */
                private int status;
                private int is_commented;
                private int refund_status;
                private String status_name;
                /**
                 * Stored as the raw string given, with no parsing or format check.
                 */
                private String created_at;
                /**
                 * This field's type is the HospitalBean nested in MyProjectList_Bean, not the
                 * HospitalBean declared inside this class, so changes to that other bean change
                 * what this row can hold.
                 */
                private MyProjectList_Bean.DataBeanX.ListBean.DataBean.HospitalBean hospital;
                private OrderComboBean order_combo;

                public int getId() {
                    return id;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public int getManager_id() {
                    return manager_id;
                }

                public int getHospital_id() {
                    return hospital_id;
                }

                public int getStatus() {
                    return status;
                }

                public int getIs_commented() {
                    return is_commented;
                }

                public int getRefund_status() {
                    return refund_status;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public String getCreated_at() {
                    return created_at;
                }

                /**
                 * Returns the MyProjectList_Bean hospital type, a different class from this row's
                 * nested HospitalBean, so the two are not interchangeable without copying fields.
                 */
                public MyProjectList_Bean.DataBeanX.ListBean.DataBean.HospitalBean getHospital() {
                    return hospital;
                }

                public OrderComboBean getOrder_combo() {
                    return order_combo;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public void setManager_id(int manager_id) {
                    this.manager_id = manager_id;
                }

                public void setHospital_id(int hospital_id) {
                    this.hospital_id = hospital_id;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setIs_commented(int is_commented) {
                    this.is_commented = is_commented;
                }

                public void setRefund_status(int refund_status) {
                    this.refund_status = refund_status;
                }

                public void setStatus_name(String status_name) {
                    this.status_name = status_name;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setHospital(MyProjectList_Bean.DataBeanX.ListBean.DataBean.HospitalBean hospital) {
                    this.hospital = hospital;
                }

                public void setOrder_combo(OrderComboBean order_combo) {
                    this.order_combo = order_combo;
                }

                /**
                 * Name, image reference and order id of the combo attached to a row; its order_id
                 * is a separate field from the row's own id, and nothing checks how they relate.
                 */
                public static class OrderComboBean implements Serializable {

                    private String combo_name;
                    private String img;
                    private int order_id;

                    public String getCombo_name() {
                        return combo_name;
                    }

                    public String getImg() {
                        return img;
                    }

                    public int getOrder_id() {
                        return order_id;
                    }

                    public void setCombo_name(String combo_name) {
                        this.combo_name = combo_name;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public void setOrder_id(int order_id) {
                        this.order_id = order_id;
                    }
                }

                /**
                 * A separate type from SuitBean.HospitalBean below, which has no hotline; the two
                 * share a simple name but cannot be assigned to each other.
                 */
                public static class HospitalBean implements Serializable {

                    private String hospital;
                    private int id;
                    private String hotline;

                    public String getHospital() {
                        return hospital;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getHotline() {
                        return hotline;
                    }

                    public void setHotline(String hotline) {
                        this.hotline = hotline;
                    }

                    public void setHospital(String hospital) {
                        this.hospital = hospital;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }

        /**
         * One recommended item: id, name, image, regular and special price, hospital id and a
         * nested hospital.
         */
        public static class SuitBean implements Serializable {

            private int id;
            private String name;
            private String img;
            /**
             * Prices are kept as strings, so callers must parse them before any arithmetic; a
             * price that is never set is null rather than 0.
             */
            private String price;
            private String special_price;
            /**
             * hospital_id and hospital.id are stored separately, and no code here keeps them in
             * step.
             */
            private int hospital_id;
            /**
             * Inside SuitBean the simple name HospitalBean resolves to the nested
             * SuitBean.HospitalBean below, not to the one in ListBean.DataBean.
             */
            private HospitalBean hospital;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public HospitalBean getHospital() {
                return hospital;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecial_price(String special_price) {
                this.special_price = special_price;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setHospital(HospitalBean hospital) {
                this.hospital = hospital;
            }

            /**
             * Holds only id and name, the smaller of the two hospital shapes in this file.
             */
            public static class HospitalBean implements Serializable {

                private int id;
                private String hospital;

                public int getId() {
                    return id;
                }

                public String getHospital() {
                    return hospital;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }
            }
        }
    }
}
