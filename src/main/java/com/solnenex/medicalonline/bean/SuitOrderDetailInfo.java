/*
 * Holds one order's detail as a tree of plain data holders. Top-level fields cover the order
 * number, times, amount and status, and nested PlansBean, OrderComboBean, OrderComboDetailsBean,
 * HospitalBean and OrderComboPaymentBean objects hang off it. Plans contain lists of
 * PlanDetailsBean entries, and the combo contains VisitsBean entries that each wrap their own
 * MemberVisitBean. Every setter stores the given reference and every getter returns it, with no
 * copying, validation or derived values, and unset objects are null, so navigating any nested path
 * needs a null check at each level.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class SuitOrderDetailInfo {

    /**
     * plans and order_combo_details are separate lists, and nothing here keeps their entries or
     * lengths in step.
     */
    private List<SuitOrderDetailInfo.PlansBean> plans;
    private SuitOrderDetailInfo.OrderComboBean order_combo;
    /**
     * hospital_id is an int kept apart from the hospital object, and the two are never checked
     * against each other.
     */
    private int hospital_id;
    private String order_no;
    /**
     * created_at and payed_at are raw Strings with no parsing, and a null payed_at is not
     * interpreted here.
     */
    private String created_at;
    private String payed_at;
    /**
     * order_amount is text, so sums or comparisons need parsing first, and parsing fails on null
     * or non-numeric input.
     */
    private String order_amount;
    private String payment_name;
    /**
     * status_name and the int status are independent fields. The display text is not derived from
     * the code, so the two can disagree.
     */
    private String status_name;
    private int status;
    /**
     * refund_status and is_commented are bare ints with no named values, so an absent value reads
     * 0, the same as an explicit 0.
     */
    private int refund_status;
    private int is_commented;
    /**
     * note stays null when never set; nothing supplies a default.
     */
    private String note;
    private SuitOrderDetailInfo.HospitalBean hospital;
    private List<SuitOrderDetailInfo.OrderComboDetailsBean> order_combo_details;
    private SuitOrderDetailInfo.OrderComboPaymentBean order_combo_payment;

    public List<SuitOrderDetailInfo.PlansBean> getPlans() {
        return plans;
    }

    public SuitOrderDetailInfo.OrderComboBean getOrder_combo() {
        return order_combo;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPayed_at() {
        return payed_at;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public String getNote() {
        return note;
    }

    public SuitOrderDetailInfo.HospitalBean getHospital() {
        return hospital;
    }

    public List<SuitOrderDetailInfo.OrderComboDetailsBean> getOrder_combo_details() {
        return order_combo_details;
    }

    public SuitOrderDetailInfo.OrderComboPaymentBean getOrder_combo_payment() {
        return order_combo_payment;
    }

    public void setPlans(List<SuitOrderDetailInfo.PlansBean> plans) {
        this.plans = plans;
    }

    public void setOrder_combo(SuitOrderDetailInfo.OrderComboBean order_combo) {
        this.order_combo = order_combo;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHospital(SuitOrderDetailInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setOrder_combo_details(List<SuitOrderDetailInfo.OrderComboDetailsBean> order_combo_details) {
        this.order_combo_details = order_combo_details;
    }

    public void setOrder_combo_payment(SuitOrderDetailInfo.OrderComboPaymentBean order_combo_payment) {
        this.order_combo_payment = order_combo_payment;
    }

    /**
     * A named plan that groups a list of PlanDetailsBean entries; the list is held by reference
     * and may be null.
     */
    public static class PlansBean {

        private String name;
        private List<SuitOrderDetailInfo.PlansBean.PlanDetailsBean> plan_details;

        public String getName() {
            return name;
        }

        public List<SuitOrderDetailInfo.PlansBean.PlanDetailsBean> getPlan_details() {
            return plan_details;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlan_details(List<SuitOrderDetailInfo.PlansBean.PlanDetailsBean> plan_details) {
            this.plan_details = plan_details;
        }

        public static class PlanDetailsBean {

            private String name;
            private String number;
            /**
             * time is free text with no format enforced.
             */
            private String time;
            /**
             * The int status and the String status2 are separate fields, and no code here relates
             * one to the other.
             */
            private int status;
            private String status2;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus2() {
                return status2;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus2(String status2) {
                this.status2 = status2;
            }
        }
    }

    /**
     * Gathers the combo's name, amounts, kind_type, patient data and visits. Two different
     * MemberVisitBean types are in play: this class's own single-name one and the three-field one
     * nested under VisitsBean, so qualified names must pick the right one.
     */
    public static class OrderComboBean {

        private int kind_type;
        private List<SuitOrderDetailInfo.OrderComboBean.VisitsBean> visits;
        /**
         * patient_id and the patient object are stored separately and can disagree, and the object
         * carries only a name.
         */
        private int patient_id;
        private SuitOrderDetailInfo.OrderComboBean.PatientBean patient;
        private SuitOrderDetailInfo.OrderComboBean.MemberVisitBean member_visit;
        private String combo_name;
        /**
         * source_amount and special_amount are both Strings, so any difference between them (for
         * example "100.00" and "80.00" giving 20.00) has to be computed by the caller after
         * parsing both.
         */
        private String source_amount;
        private String special_amount;
        /**
         * order_id is an int kept separate from the top-level order_no string, with no link
         * between them enforced.
         */
        private int order_id;

        public int getKind_type() {
            return kind_type;
        }

        public List<SuitOrderDetailInfo.OrderComboBean.VisitsBean> getVisits() {
            return visits;
        }

        public int getPatient_id() {
            return patient_id;
        }

        public SuitOrderDetailInfo.OrderComboBean.PatientBean getPatient() {
            return patient;
        }

        public SuitOrderDetailInfo.OrderComboBean.MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getCombo_name() {
            return combo_name;
        }

        public String getSource_amount() {
            return source_amount;
        }

        public String getSpecial_amount() {
            return special_amount;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setKind_type(int kind_type) {
            this.kind_type = kind_type;
        }

        public void setVisits(List<SuitOrderDetailInfo.OrderComboBean.VisitsBean> visits) {
            this.visits = visits;
        }

        public void setPatient_id(int patient_id) {
            this.patient_id = patient_id;
        }

        public void setPatient(SuitOrderDetailInfo.OrderComboBean.PatientBean patient) {
            this.patient = patient;
        }

        public void setMember_visit(SuitOrderDetailInfo.OrderComboBean.MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setCombo_name(String combo_name) {
            this.combo_name = combo_name;
        }

        public void setSource_amount(String source_amount) {
            this.source_amount = source_amount;
        }

        public void setSpecial_amount(String special_amount) {
            this.special_amount = special_amount;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Each visit only wraps a MemberVisitBean, so reading a name takes
         * getVisits().get(i).getMember_visit().getName(), and either level can be null.
         */
        public static class VisitsBean {

            private SuitOrderDetailInfo.OrderComboBean.VisitsBean.MemberVisitBean member_visit;

            public SuitOrderDetailInfo.OrderComboBean.VisitsBean.MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public void setMember_visit(SuitOrderDetailInfo.OrderComboBean.VisitsBean.MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            /**
             * This nested type holds name, alias and outpatient number, unlike
             * OrderComboBean.MemberVisitBean, which holds only a name.
             */
            public static class MemberVisitBean {

                private String name;
                private String alias;
                private String outpatient_no;

                public String getName() {
                    return name;
                }

                public String getAlias() {
                    return alias;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }
        }

        public static class PatientBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Single-name member visit used directly on the combo; it is a distinct type from the
         * three-field one under VisitsBean.
         */
        public static class MemberVisitBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One line of the combo detail list, with name, number and special_price as Strings and an int
     * status that reads 0 when unset.
     */
    public static class OrderComboDetailsBean {

        private String name;
        private String number;
        private String special_price;
        private int status;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public int getStatus() {
            return status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Wraps a single hospital string, so the order's hospital text is read as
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
     * Payment holder with a single track_type_name string, kept separate from the top-level
     * payment_name.
     */
    public static class OrderComboPaymentBean {

        private String track_type_name;

        public String getTrack_type_name() {
            return track_type_name;
        }

        public void setTrack_type_name(String track_type_name) {
            this.track_type_name = track_type_name;
        }
    }
}
