/*
 * Holds one order record as a tree of mutable value objects. The outer class carries status,
 * errCode and msg beside a DataBean. DataBean nests a HospitalBean (with CityBean and
 * ProvinceBean), a MemberBean and an OrderComboPaymentBean, which nests an OrderComboBean and its
 * MemberVisitBean. No class declares a constructor, so each has the default no-argument one, and
 * every setter and getter stores or returns its value exactly as given, with no validation,
 * copying or derived state. Callers walk downward, e.g.
 * getData().getOrder_combo_payment().getOrder_combo().getPrice(), and must null-check each step
 * because reference fields stay null until their setter is called.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status, errCode, msg and data are four independent fields: nothing here clears data on a
 * non-zero errCode or ties one value to another, so the caller decides which of them to trust. No
 * serialVersionUID is declared in any of the nine classes, so the runtime derives one from each
 * class's shape; adding, removing or retyping a field makes previously serialized instances fail
 * to deserialize.
 */
public class ComboPaymentOrderDetail_Bean implements Serializable {

    /**
     * Stays null until setData is called, and getData returns that same reference, so a caller
     * that gets and then changes it is changing the object held here.
     */
    private DataBean data;
    private int errCode;
    /**
     * Typed as Object, so any value can be stored; a reader must check its runtime type with
     * instanceof before casting, or risk a ClassCastException. When serializing, the stored value
     * must itself be Serializable or writeObject throws NotSerializableException.
     */
    private Object msg;
    private int status;

    public DataBean getData() {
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

    public void setData(DataBean data) {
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
     * Static, so it holds no hidden reference to an outer instance: it can be built on its own,
     * and serializing it does not pull in the wrapper. It implements Serializable, which lets the
     * whole nested graph be written with Java serialization as long as the Object-typed fields
     * hold serializable values.
     */
    public static class DataBean implements Serializable {

        /**
         * Integer fields default to 0, so a 0 read back cannot be told apart from a setter that
         * was never called.
         */
        private int charge_channel_id;
        /**
         * Money values (coupon_price, order_amount, total_amount) are kept as text. Any comparison
         * or sum needs the caller to parse them, and the bean never checks their format, so an
         * empty or non-numeric string passes through unchanged and only fails in the caller's
         * parse.
         */
        private String coupon_price;
        private String created_at;
        private int doctor_id;
        /**
         * hospital and hospital_id are set separately, and nothing keeps hospital_id equal to
         * hospital.getId(), so the two can disagree. The same holds for member and member_id.
         */
        private HospitalBean hospital;
        private int hospital_id;
        private int id;
        private int is_commented;
        private int manager_id;
        private MemberBean member;
        private int member_id;
        private String note;
        private String order_amount;
        private OrderComboPaymentBean order_combo_payment;
        private String order_no;
        /**
         * Code and label pairs (order_type/order_type_name, payment_type/payment_name,
         * refund_status/refund_name, status/status_name) are stored independently. No mapping
         * between a code and its name exists in this class, so changing one does not update the
         * other.
         */
        private int order_type;
        private String order_type_name;
        /**
         * Timestamps such as created_at and payed_at are plain strings. Nothing here parses or
         * orders them, and payed_at remains null unless setPayed_at is called.
         */
        private String payed_at;
        private String payment_name;
        private int payment_type;
        /**
         * Object-typed like msg: any runtime type is accepted, readers must test it before
         * casting, and it must be Serializable for the graph to serialize.
         */
        private Object refund;
        private String refund_name;
        private int refund_status;
        /**
         * This status belongs to the order and is separate from the wrapper's status field of the
         * same name; setting one never changes the other.
         */
        private int status;
        private String status_name;
        private String total_amount;
        private int visit_id;

        public int getCharge_channel_id() {
            return charge_channel_id;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public HospitalBean getHospital() {
            return hospital;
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

        public MemberBean getMember() {
            return member;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getNote() {
            return note;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public OrderComboPaymentBean getOrder_combo_payment() {
            return order_combo_payment;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getPayed_at() {
            return payed_at;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public Object getRefund() {
            return refund;
        }

        public String getRefund_name() {
            return refund_name;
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

        public String getTotal_amount() {
            return total_amount;
        }

        public int getVisit_id() {
            return visit_id;
        }

        /**
         * Each setter below assigns its argument directly, accepting null, zero or negative values
         * without any check.
         */
        public void setCharge_channel_id(int charge_channel_id) {
            this.charge_channel_id = charge_channel_id;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        /**
         * Stores the caller's HospitalBean reference rather than a copy, so later changes made
         * through that reference show up here. setMember and setOrder_combo_payment behave the
         * same way.
         */
        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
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

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_combo_payment(OrderComboPaymentBean order_combo_payment) {
            this.order_combo_payment = order_combo_payment;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public void setPayed_at(String payed_at) {
            this.payed_at = payed_at;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        /**
         * Accepts any object, including null.
         */
        public void setRefund(Object refund) {
            this.refund = refund;
        }

        public void setRefund_name(String refund_name) {
            this.refund_name = refund_name;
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

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setVisit_id(int visit_id) {
            this.visit_id = visit_id;
        }

        /**
         * Static nested holder for the hospital sub-record. city_id and province_id are kept
         * alongside the city and province objects, and nothing forces them to match
         * getCity().getId() or getProvince().getId().
         */
        public static class HospitalBean implements Serializable {

            private CityBean city;
            private int city_id;
            private String hospital;
            /**
             * Kept as text, so any leading zeros, spaces or symbols are preserved, which a numeric
             * type would drop.
             */
            private String hotline;
            private int id;
            private ProvinceBean province;
            private int province_id;

            public CityBean getCity() {
                return city;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getHospital() {
                return hospital;
            }

            public String getHotline() {
                return hotline;
            }

            public int getId() {
                return id;
            }

            public ProvinceBean getProvince() {
                return province;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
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

            public void setProvince(ProvinceBean province) {
                this.province = province;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            /**
             * CityBean.province_id is not checked against ProvinceBean.id or against
             * HospitalBean.province_id; all three are stored separately.
             */
            public static class CityBean implements Serializable {

                private String city;
                private int id;
                private int province_id;

                public String getCity() {
                    return city;
                }

                public int getId() {
                    return id;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setProvince_id(int province_id) {
                    this.province_id = province_id;
                }
            }

            public static class ProvinceBean implements Serializable {

                private int id;
                private String province;
                /**
                 * A plain int that defaults to 0; nothing in this class orders provinces by it, so
                 * any sorting is up to the caller.
                 */
                private int sort;

                public int getId() {
                    return id;
                }

                public String getProvince() {
                    return province;
                }

                public int getSort() {
                    return sort;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }
            }
        }

        /**
         * Static nested holder whose id is set separately from DataBean.member_id. mobile is text,
         * so its digits and any prefix stay exactly as stored.
         */
        public static class MemberBean implements Serializable {

            private int id;
            private String mobile;
            private String name;

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Links the order to one combo entry. order_id and order_combo_id are not checked against
         * DataBean.getId() or against order_combo.getId().
         */
        public static class OrderComboPaymentBean implements Serializable {

            private OrderComboBean order_combo;
            private int order_combo_id;
            private int order_id;
            /**
             * track_type and track_type_name are an independent code/label pair, and
             * OrderComboBean keeps its own track_type, which is not synchronized with this one.
             */
            private int track_type;
            private String track_type_name;

            public OrderComboBean getOrder_combo() {
                return order_combo;
            }

            public int getOrder_combo_id() {
                return order_combo_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getTrack_type() {
                return track_type;
            }

            public String getTrack_type_name() {
                return track_type_name;
            }

            public void setOrder_combo(OrderComboBean order_combo) {
                this.order_combo = order_combo;
            }

            public void setOrder_combo_id(int order_combo_id) {
                this.order_combo_id = order_combo_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setTrack_type(int track_type) {
                this.track_type = track_type;
            }

            public void setTrack_type_name(String track_type_name) {
                this.track_type_name = track_type_name;
            }

            /**
             * The largest leaf record. Several of its ids (order_id, hospital_id, visit_id,
             * manager_id) repeat values held higher up in the tree, and nothing here reconciles
             * them.
             */
            public static class OrderComboBean implements Serializable {

                private int attend_status;
                private int category_id;
                private int choice_number;
                private int combo_id;
                private String combo_name;
                private int combo_type;
                private String created_at;
                private String goods_no;
                /**
                 * Object-typed, so its shape is unknown to this class; readers must test its
                 * runtime type before use.
                 */
                private Object his_bill_ids;
                private int his_id;
                private int hospital_id;
                private int id;
                private String img;
                private int kind_type;
                private int manager_id;
                private int member_source_id;
                private MemberVisitBean member_visit;
                private String mobile;
                private String name;
                /**
                 * number and choice_number are independent ints with no relation enforced, and
                 * both default to 0.
                 */
                private int number;
                private int order_id;
                /**
                 * patient is an Object held beside the int patient_id; either can be set without
                 * the other.
                 */
                private Object patient;
                private int patient_id;
                /**
                 * price, pricing_amount, source_amount and special_amount are four separate
                 * strings. None is computed from the others here, so a caller that needs a total
                 * or a difference must parse and combine them itself.
                 */
                private String price;
                private String pricing_amount;
                private String source_amount;
                private String special_amount;
                private int track_type;
                private String updated_at;
                private int visit_id;
                /**
                 * With a wildcard type, elements can only be read as Object through this
                 * reference, and nothing except null can be added through it.
                 */
                private List<?> visits;

                public int getAttend_status() {
                    return attend_status;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public int getChoice_number() {
                    return choice_number;
                }

                public int getCombo_id() {
                    return combo_id;
                }

                public String getCombo_name() {
                    return combo_name;
                }

                public int getCombo_type() {
                    return combo_type;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getGoods_no() {
                    return goods_no;
                }

                public Object getHis_bill_ids() {
                    return his_bill_ids;
                }

                public int getHis_id() {
                    return his_id;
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

                public int getKind_type() {
                    return kind_type;
                }

                public int getManager_id() {
                    return manager_id;
                }

                public int getMember_source_id() {
                    return member_source_id;
                }

                public MemberVisitBean getMember_visit() {
                    return member_visit;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public int getNumber() {
                    return number;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public Object getPatient() {
                    return patient;
                }

                public int getPatient_id() {
                    return patient_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getPricing_amount() {
                    return pricing_amount;
                }

                public String getSource_amount() {
                    return source_amount;
                }

                public String getSpecial_amount() {
                    return special_amount;
                }

                public int getTrack_type() {
                    return track_type;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public int getVisit_id() {
                    return visit_id;
                }

                /**
                 * Returns the stored list itself, not a copy, and may return null.
                 */
                public List<?> getVisits() {
                    return visits;
                }

                public void setAttend_status(int attend_status) {
                    this.attend_status = attend_status;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setChoice_number(int choice_number) {
                    this.choice_number = choice_number;
                }

                public void setCombo_id(int combo_id) {
                    this.combo_id = combo_id;
                }

                public void setCombo_name(String combo_name) {
                    this.combo_name = combo_name;
                }

                public void setCombo_type(int combo_type) {
                    this.combo_type = combo_type;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setGoods_no(String goods_no) {
                    this.goods_no = goods_no;
                }

                public void setHis_bill_ids(Object his_bill_ids) {
                    this.his_bill_ids = his_bill_ids;
                }

                public void setHis_id(int his_id) {
                    this.his_id = his_id;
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

                public void setKind_type(int kind_type) {
                    this.kind_type = kind_type;
                }

                public void setManager_id(int manager_id) {
                    this.manager_id = manager_id;
                }

                public void setMember_source_id(int member_source_id) {
                    this.member_source_id = member_source_id;
                }

                public void setMember_visit(MemberVisitBean member_visit) {
                    this.member_visit = member_visit;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public void setPatient(Object patient) {
                    this.patient = patient;
                }

                public void setPatient_id(int patient_id) {
                    this.patient_id = patient_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPricing_amount(String pricing_amount) {
                    this.pricing_amount = pricing_amount;
                }

                public void setSource_amount(String source_amount) {
                    this.source_amount = source_amount;
                }

                public void setSpecial_amount(String special_amount) {
                    this.special_amount = special_amount;
                }

                public void setTrack_type(int track_type) {
                    this.track_type = track_type;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setVisit_id(int visit_id) {
                    this.visit_id = visit_id;
                }

                /**
                 * Keeps the caller's list, so later changes the caller makes to that list are
                 * visible through getVisits.
                 */
                public void setVisits(List<?> visits) {
                    this.visits = visits;
                }

                /**
                 * Smallest leaf. alias is an Object that may hold any type or null, while id and
                 * name are simple typed values.
                 */
                public static class MemberVisitBean implements Serializable {

                    private Object alias;
                    private int id;
                    private String name;

                    public Object getAlias() {
                        return alias;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setAlias(Object alias) {
                        this.alias = alias;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
