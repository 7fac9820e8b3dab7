/*
 * Describes one settlement order mapped with Gson, whose annotation it uses. The root's data holds
 * order number, status, amounts and timestamps. It also links to the hospital, member, visiting
 * member, manager, a payment-channel block, an audit block, a list of projects and three lists of
 * billed items. Gson binds JSON keys to field names by default, and @SerializedName overrides that
 * only inside the audit block. No method computes a total or copies a list, so callers get exactly
 * what was stored, with null where a key was absent.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettlementDetail_Bean {

    /**
     * Null until set, so reaching any order detail needs a check here first.
     */
    private SettlementDetail_Bean.DataBean data;

    public SettlementDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(SettlementDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * status and charge_channel_id read 0 when absent. status_name is a separate string, and
         * nothing here keeps it matching status.
         */
        private int status;
        private int charge_channel_id;
        /**
         * Each list may be null or empty, and its getter returns the stored list itself, so edits
         * made through it change this object.
         */
        private List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> doctor_during_projects;
        private String order_no;
        private SettlementDetail_Bean.DataBean.HospitalBean hospital;
        private SettlementDetail_Bean.DataBean.MemberVisitBean member_visit;
        /**
         * order_amount is text, and this class never sums the item amounts below, so any check
         * that they add up to it must parse every value in the caller.
         */
        private String order_amount;
        private SettlementDetail_Bean.DataBean.DuringBean during;
        private List<SettlementDetail_Bean.DataBean.BillDuringVisitBean> bill_during_visit;
        private List<SettlementDetail_Bean.DataBean.MedicalDuringVisitBean> medical_during_visit;
        private List<SettlementDetail_Bean.DataBean.DuringVisitBean> during_visit;
        /**
         * created_at and payed_at are plain strings with no date parsing here. created_at is also
         * separate from the audit block's own created_at value.
         */
        private String created_at;
        private SettlementDetail_Bean.DataBean.ManagerBean manager;
        private SettlementDetail_Bean.DataBean.DuringAuditBean during_audit;
        private String payed_at;
        /**
         * member and member_visit are independent objects; the member's nickname and mobile are
         * not linked to the visit's name or numbers.
         */
        private SettlementDetail_Bean.DataBean.MemberBean member;
        private String payment_name;
        private String status_name;

        public int getStatus() {
            return status;
        }

        public int getCharge_channel_id() {
            return charge_channel_id;
        }

        public List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> getDoctor_during_projects() {
            return doctor_during_projects;
        }

        public String getOrder_no() {
            return order_no;
        }

        public SettlementDetail_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public SettlementDetail_Bean.DataBean.MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public SettlementDetail_Bean.DataBean.DuringBean getDuring() {
            return during;
        }

        public List<SettlementDetail_Bean.DataBean.BillDuringVisitBean> getBill_during_visit() {
            return bill_during_visit;
        }

        public List<SettlementDetail_Bean.DataBean.MedicalDuringVisitBean> getMedical_during_visit() {
            return medical_during_visit;
        }

        public List<SettlementDetail_Bean.DataBean.DuringVisitBean> getDuring_visit() {
            return during_visit;
        }

        public String getCreated_at() {
            return created_at;
        }

        public SettlementDetail_Bean.DataBean.ManagerBean getManager() {
            return manager;
        }

        public SettlementDetail_Bean.DataBean.DuringAuditBean getDuring_audit() {
            return during_audit;
        }

        public String getPayed_at() {
            return payed_at;
        }

        public SettlementDetail_Bean.DataBean.MemberBean getMember() {
            return member;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCharge_channel_id(int charge_channel_id) {
            this.charge_channel_id = charge_channel_id;
        }

        public void setDoctor_during_projects(List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> doctor_during_projects) {
            this.doctor_during_projects = doctor_during_projects;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setHospital(SettlementDetail_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setMember_visit(SettlementDetail_Bean.DataBean.MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setDuring(SettlementDetail_Bean.DataBean.DuringBean during) {
            this.during = during;
        }

        public void setBill_during_visit(List<SettlementDetail_Bean.DataBean.BillDuringVisitBean> bill_during_visit) {
            this.bill_during_visit = bill_during_visit;
        }

        public void setMedical_during_visit(List<SettlementDetail_Bean.DataBean.MedicalDuringVisitBean> medical_during_visit) {
            this.medical_during_visit = medical_during_visit;
        }

        public void setDuring_visit(List<SettlementDetail_Bean.DataBean.DuringVisitBean> during_visit) {
            this.during_visit = during_visit;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setManager(SettlementDetail_Bean.DataBean.ManagerBean manager) {
            this.manager = manager;
        }

        public void setDuring_audit(SettlementDetail_Bean.DataBean.DuringAuditBean during_audit) {
            this.during_audit = during_audit;
        }

        public void setPayed_at(String payed_at) {
            this.payed_at = payed_at;
        }

        public void setMember(SettlementDetail_Bean.DataBean.MemberBean member) {
            this.member = member;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * select starts false and stays false when absent. isSelect follows the JavaBean getter
         * form for booleans, and setSelect lets a caller change it on an object already built.
         */
        public static class DoctorDuringProjectsBean {

            private boolean select;
            private String name;

            public boolean isSelect() {
                return select;
            }

            public String getName() {
                return name;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * BillDuringVisitBean, MedicalDuringVisitBean and DuringVisitBean have the same four
         * string fields but are distinct classes. An item from one list therefore cannot go into
         * another, and shared handling needs separate code per type.
         */
        public static class BillDuringVisitBean {

            private String item_name;
            /**
             * number and both amounts are text, so counting or totalling items means parsing each
             * one first.
             */
            private String number;
            private String source_amount_format;
            /**
             * The special amount is stored beside the source amount, and no rule between the two
             * is enforced here.
             */
            private String special_amount_format;

            public String getItem_name() {
                return item_name;
            }

            public String getNumber() {
                return number;
            }

            public String getSource_amount_format() {
                return source_amount_format;
            }

            public String getSpecial_amount_format() {
                return special_amount_format;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setSource_amount_format(String source_amount_format) {
                this.source_amount_format = source_amount_format;
            }

            public void setSpecial_amount_format(String special_amount_format) {
                this.special_amount_format = special_amount_format;
            }
        }

        /**
         * Same four text fields as BillDuringVisitBean; a field added to one of these three
         * classes is not carried to the others.
         */
        public static class MedicalDuringVisitBean {

            private String item_name;
            private String number;
            private String source_amount_format;
            private String special_amount_format;

            public String getItem_name() {
                return item_name;
            }

            public String getNumber() {
                return number;
            }

            public String getSource_amount_format() {
                return source_amount_format;
            }

            public String getSpecial_amount_format() {
                return special_amount_format;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setSource_amount_format(String source_amount_format) {
                this.source_amount_format = source_amount_format;
            }

            public void setSpecial_amount_format(String special_amount_format) {
                this.special_amount_format = special_amount_format;
            }
        }

        /**
         * Same four text fields as the other two item classes and just as separate; keep all three
         * in step when the item shape changes.
         */
        public static class DuringVisitBean {

            private String item_name;
            private String number;
            private String source_amount_format;
            private String special_amount_format;

            public String getItem_name() {
                return item_name;
            }

            public String getNumber() {
                return number;
            }

            public String getSource_amount_format() {
                return source_amount_format;
            }

            public String getSpecial_amount_format() {
                return special_amount_format;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setSource_amount_format(String source_amount_format) {
                this.source_amount_format = source_amount_format;
            }

            public void setSpecial_amount_format(String special_amount_format) {
                this.special_amount_format = special_amount_format;
            }
        }

        public static class DuringAuditBean {

            private String updated_at;
            /**
             * Gson reads the key created_at into created_atX. Renaming the Java field keeps that
             * binding, but changing the annotation value stops the key from being read.
             */
            @SerializedName("created_at")
            private String created_atX;
            /**
             * operation_manager keeps its name one level deeper than modify_manager:
             * getOperation_manager().getManagerX().getName() versus getModify_manager().getName().
             */
            private SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean operation_manager;
            private SettlementDetail_Bean.DataBean.DuringAuditBean.ModifyManagerBean modify_manager;

            public String getUpdated_at() {
                return updated_at;
            }

            public String getCreated_atX() {
                return created_atX;
            }

            public SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean getOperation_manager() {
                return operation_manager;
            }

            public SettlementDetail_Bean.DataBean.DuringAuditBean.ModifyManagerBean getModify_manager() {
                return modify_manager;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setCreated_atX(String created_atX) {
                this.created_atX = created_atX;
            }

            public void setOperation_manager(SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean operation_manager) {
                this.operation_manager = operation_manager;
            }

            public void setModify_manager(SettlementDetail_Bean.DataBean.DuringAuditBean.ModifyManagerBean modify_manager) {
                this.modify_manager = modify_manager;
            }

            public static class OperationManagerBean {

                /**
                 * Binds the key manager to managerX; without the annotation Gson would look for a
                 * key named managerX and leave this null.
                 */
                @SerializedName("manager")
                private SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean.ManagerXBean managerX;

                public SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean.ManagerXBean getManagerX() {
                    return managerX;
                }

                public void setManagerX(SettlementDetail_Bean.DataBean.DuringAuditBean.OperationManagerBean.ManagerXBean managerX) {
                    this.managerX = managerX;
                }

                /**
                 * A separate type from DataBean.ManagerBean and ModifyManagerBean, though all
                 * three hold only a name.
                 */
                public static class ManagerXBean {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class ModifyManagerBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class DuringBean {

            /**
             * charge_channel is an object here while DataBean also has a numeric
             * charge_channel_id, and nothing checks that they agree.
             */
            private SettlementDetail_Bean.DataBean.DuringBean.ChargeChannelBean charge_channel;
            /**
             * is_member_pay, like ChargeChannelBean.is_online, is an int rather than a boolean, so
             * it reads 0 when absent and callers must compare it as a number.
             */
            private int is_member_pay;

            public SettlementDetail_Bean.DataBean.DuringBean.ChargeChannelBean getCharge_channel() {
                return charge_channel;
            }

            public int getIs_member_pay() {
                return is_member_pay;
            }

            public void setCharge_channel(SettlementDetail_Bean.DataBean.DuringBean.ChargeChannelBean charge_channel) {
                this.charge_channel = charge_channel;
            }

            public void setIs_member_pay(int is_member_pay) {
                this.is_member_pay = is_member_pay;
            }

            public static class ChargeChannelBean {

                private int is_online;

                public int getIs_online() {
                    return is_online;
                }

                public void setIs_online(int is_online) {
                    this.is_online = is_online;
                }
            }
        }

        /**
         * The name sits in a field also called hospital and is read as
         * getHospital().getHospital().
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

        /**
         * All five fields are strings. amount is text like the order amount and is never summed or
         * compared with it here.
         */
        public static class MemberVisitBean {

            private String alias;
            private String name;
            private String outpatient_no;
            private String visit_no;
            private String amount;

            public String getAlias() {
                return alias;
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

            public String getAmount() {
                return amount;
            }

            public void setAlias(String alias) {
                this.alias = alias;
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

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        public static class ManagerBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds the member's nickname and mobile, kept apart from the visiting member's name and
         * numbers.
         */
        public static class MemberBean {

            private String nickname;
            private String mobile;

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
