/*
 * Holds the parsed reply to a registration payment as a tree of plain objects. An outer envelope
 * carries status, errCode and msg beside one DataBean. DataBean nests hospital, manager, member,
 * visit and register objects, and the register holds its department. Readers walk down from
 * getData() and must null-check each level, because object fields left unset stay null. The Gson
 * @SerializedName annotation shows Gson matches JSON keys to field names, so renaming a field
 * changes which key it reads. Every class implements Serializable, so the whole tree can pass
 * through Java serialization together.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Int fields default to 0, so a key missing from the payload reads the same as an explicit 0. No
 * serialVersionUID is declared, so Java serialization derives one from the class layout. Adding or
 * renaming a field then makes copies serialized earlier fail to load with InvalidClassException.
 */
public class RegisterPay_Bean implements Serializable {

    /**
     * Null when the payload carries no data object; callers must check it before reaching into its
     * fields.
     */
    private DataBean data;
    /**
     * errCode and status are separate ints; the bean does not tie them together, so each caller
     * decides which to test.
     */
    private int errCode;
    /**
     * msg is a String here, while the other envelopes in this package declare msg as Object, so
     * shared handling cannot assume one type.
     */
    private String msg;
    private int status;

    /**
     * Returns the held DataBean itself, not a copy, so setters called through it change this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The order record. Related records appear twice: once as plain ids (hospital_id, manager_id,
     * member_id, visit_id) and once as nested objects. The two are filled independently, so an id
     * can be set while its matching object is null, and nothing checks that they agree.
     */
    public static class DataBean implements Serializable {

        private int charge_channel_id;
        /**
         * coupon_price, order_amount and total_amount are Strings, so any arithmetic needs a parse
         * first. For example, new BigDecimal("12.50") gives 12.50, while a null or non-numeric
         * value throws at that point.
         */
        private String coupon_price;
        /**
         * created_at and payed_at stay raw strings; no date parsing or ordering check happens in
         * the bean.
         */
        private String created_at;
        private int doctor_id;
        /**
         * Object fields like this stay null until set, so a chain such as
         * getRegister().getDepartment().getName() needs a null check at each hop.
         */
        private HospitalBean hospital;
        private int hospital_id;
        private int id;
        /**
         * is_commented is an int rather than a boolean, and the bean accepts any value, not only 0
         * and 1.
         */
        private int is_commented;
        private ManagerBean manager;
        private int manager_id;
        private MemberBean member;
        private int member_id;
        private MemberVisitBean member_visit;
        private String note;
        private String order_amount;
        private String order_no;
        /**
         * order_type, status and payment_type each come with a text field beside them
         * (order_type_name, status_name, payment_name). The bean does not keep a code and its text
         * in step; each holds whatever was set last.
         */
        private int order_type;
        private String order_type_name;
        private String payed_at;
        private String payment_name;
        private int payment_type;
        /**
         * refund_status is held apart from status; nothing here links or validates the two.
         */
        private int refund_status;
        private RegisterBean register;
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

        public ManagerBean getManager() {
            return manager;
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

        public MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getNote() {
            return note;
        }

        public String getOrder_amount() {
            return order_amount;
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

        public int getRefund_status() {
            return refund_status;
        }

        public RegisterBean getRegister() {
            return register;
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

        public void setManager(ManagerBean manager) {
            this.manager = manager;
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

        public void setMember_visit(MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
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

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public void setRegister(RegisterBean register) {
            this.register = register;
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
         * Its id is a separate field from DataBean.hospital_id, with no check that the two match.
         * This class is distinct from other nested HospitalBean types, so instances cannot be
         * assigned across them.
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

        public static class ManagerBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Unlike the other nested beans, the member's id is reached through getIdX and setIdX.
         * When Gson writes the object back out, the value goes under the key id again.
         */
        public static class MemberBean implements Serializable {

            // JSON key "id" is mapped onto idX
            @SerializedName("id")
            private int idX;
            private String mobile;
            private String name;
            private String nickname;

            public int getIdX() {
                return idX;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setIdX(int idX) {
                this.idX = idX;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * outpatient_no also appears on RegisterBean; the two copies are kept separately and never
         * compared.
         */
        public static class MemberVisitBean implements Serializable {

            private String alias;
            /**
             * amount is the only money value in this class tree held as a double, so comparing it
             * with DataBean's String amounts needs a parse, e.g. Double.parseDouble("25.00") gives
             * 25.0.
             */
            private double amount;
            private int id;
            private String name;
            private String outpatient_no;
            private String visit_no;

            public String getAlias() {
                return alias;
            }

            public double getAmount() {
                return amount;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOutpatient_no() {
                return outpatient_no;
            }

            public String getVisit_no() {
                return visit_no;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOutpatient_no(String outpatient_no) {
                this.outpatient_no = outpatient_no;
            }

            public void setVisit_no(String visit_no) {
                this.visit_no = visit_no;
            }
        }

        /**
         * The department is kept both as department_id and as a nested DepartmentBean, and
         * order_id points back at an order by number. None of these is checked against DataBean.id
         * or the nested object's id.
         */
        public static class RegisterBean implements Serializable {

            private DepartmentBean department;
            private int department_id;
            private int id;
            /**
             * mobile and name here are separate from MemberBean's mobile and name; each copy holds
             * what was set on it, and nothing keeps them in sync.
             */
            private String mobile;
            private String name;
            private int order_id;
            private String outpatient_no;
            private String register_name;

            public DepartmentBean getDepartment() {
                return department;
            }

            public int getDepartment_id() {
                return department_id;
            }

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getOutpatient_no() {
                return outpatient_no;
            }

            public String getRegister_name() {
                return register_name;
            }

            public void setDepartment(DepartmentBean department) {
                this.department = department;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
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

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setOutpatient_no(String outpatient_no) {
                this.outpatient_no = outpatient_no;
            }

            public void setRegister_name(String register_name) {
                this.register_name = register_name;
            }

            /**
             * Deepest level of the tree, reached as data.register.department. It holds only an id
             * and a name.
             */
            public static class DepartmentBean implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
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
