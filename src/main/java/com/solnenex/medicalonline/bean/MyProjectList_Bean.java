/*
 * Models a paged response as nested Serializable types: the outer object carries status, errCode
 * and msg next to data, and data holds one page of rows in list plus a separate recommend list of
 * items. Each row links to a goods entry and a hospital entry, and each recommended item to its
 * own hospital entry. Every member is a plain getter or setter that neither checks nor converts.
 * Because every nested class implements Serializable, the whole tree can go through Java
 * serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class MyProjectList_Bean implements Serializable {

    private DataBeanX data;
    /**
     * status and errCode are plain ints that default to 0 when never set, so an unset value cannot
     * be told apart from a real 0.
     */
    private int status;
    private int errCode;
    /**
     * msg is typed Object, so it can hold any value; callers must check its runtime type before
     * casting it, and it may be null.
     */
    private Object msg;

    public DataBeanX getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public static class DataBeanX implements Serializable {

        private ListBean list;
        /**
         * recommend holds SuitBean items, which are separate from the DataBean rows in list and
         * use their own HospitalBean type.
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
         * ListBean stores page values as given: nothing here checks that from is at most to, that
         * current_page stays between 1 and last_page, or that data holds per_page entries or adds
         * up to total.
         */
        public static class ListBean implements Serializable {

            private int current_page;
            private String first_page_url;
            private int from;
            private int last_page;
            private String last_page_url;
            /**
             * next_page_url and prev_page_url are typed Object, unlike the String first and last
             * page URLs, so a caller must test for null and the runtime type before using them as
             * text.
             */
            private Object next_page_url;
            private String path;
            private int per_page;
            private Object prev_page_url;
            private int to;
            private int total;
            /**
             * data holds the rows of this page; the getter returns the stored reference, so
             * changes made through it alter this object's list.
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
             * DataBean is one row of the page; besides its id and status ints it holds a goods
             * entry and a hospital entry, each of which is null if never set.
             */
            public static class DataBean implements Serializable {

                private int doctor_id;
                private int hospital_id;
                private int id;
                private int is_commented;

                /**
                 * These hospital accessors sit above the field they use; Java resolves the
                 * hospital field declared further down regardless of order, and HospitalBean here
                 * means DataBean.HospitalBean, the variant with a hotline.
                 */
                public HospitalBean getHospital() {
                    return hospital;
                }

                public void setHospital(HospitalBean hospital) {
                    this.hospital = hospital;
                }

                private int manager_id;
                private OrderGoodsBean order_goods;
                /**
                 * refund_status, status and is_commented are raw ints with no range checks;
                 * status_name is a separate string and is not derived from status here, so the two
                 * hold whatever each setter was given.
                 */
                private int refund_status;
                private int status;
                private String status_name;
                /**
                 * created_at is kept as a string and never parsed in this class.
                 */
                private String created_at;
                private HospitalBean hospital;

                public int getDoctor_id() {
                    return doctor_id;
                }

                public int getHospital_id() {
                    return hospital_id;
                }

                public int getId() {
                    return id;
                }

                public int getIs_commented() {
                    return is_commented;
                }

                public int getManager_id() {
                    return manager_id;
                }

                public OrderGoodsBean getOrder_goods() {
                    return order_goods;
                }

                public int getRefund_status() {
                    return refund_status;
                }

                public int getStatus() {
                    return status;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public void setHospital_id(int hospital_id) {
                    this.hospital_id = hospital_id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIs_commented(int is_commented) {
                    this.is_commented = is_commented;
                }

                public void setManager_id(int manager_id) {
                    this.manager_id = manager_id;
                }

                public void setOrder_goods(OrderGoodsBean order_goods) {
                    this.order_goods = order_goods;
                }

                public void setRefund_status(int refund_status) {
                    this.refund_status = refund_status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStatus_name(String status_name) {
                    this.status_name = status_name;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                /**
                 * OrderGoodsBean holds goods text, an image string and an order_id; nothing links
                 * order_id to the enclosing row's id field.
                 */
                public static class OrderGoodsBean implements Serializable {

                    private String goods;
                    private String img;
                    private int order_id;

                    public String getGoods() {
                        return goods;
                    }

                    public String getImg() {
                        return img;
                    }

                    public int getOrder_id() {
                        return order_id;
                    }

                    public void setGoods(String goods) {
                        this.goods = goods;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public void setOrder_id(int order_id) {
                        this.order_id = order_id;
                    }
                }

                /**
                 * This HospitalBean has a hotline field and is a different type from
                 * SuitBean.HospitalBean, so values cannot be assigned between the two without
                 * copying fields.
                 */
                public static class HospitalBean implements Serializable {

                    private String hospital;
                    private String hotline;
                    private int id;

                    public String getHospital() {
                        return hospital;
                    }

                    public String getHotline() {
                        return hotline;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setHospital(String hospital) {
                        this.hospital = hospital;
                    }

                    public void setHotline(String hotline) {
                        this.hotline = hotline;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }

        /**
         * SuitBean is one recommended item; hospital_id is stored separately from the nested
         * hospital object, with no check that it matches hospital.id.
         */
        public static class SuitBean implements Serializable {

            private HospitalBean hospital;
            private int hospital_id;
            private int id;
            private String img;
            private String name;
            private String order_type;
            /**
             * price and special_price are text; any numeric comparison or arithmetic needs the
             * caller to parse them and handle null or malformed values.
             */
            private String price;
            private String special_price;

            public HospitalBean getHospital() {
                return hospital;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public void setHospital(HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecial_price(String special_price) {
                this.special_price = special_price;
            }

            /**
             * This HospitalBean has only a name and an id, with no hotline, and is the type the
             * hospital field of SuitBean uses.
             */
            public static class HospitalBean implements Serializable {

                private String hospital;
                private int id;

                public String getHospital() {
                    return hospital;
                }

                public int getId() {
                    return id;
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
}
