/*
 * Holds one account summary as a flat mutable object: money amounts, membership grade data,
 * counters, flag codes, notice texts, link strings and a nested visit record. The outer class and
 * both nested classes implement Serializable, so the whole object graph can be written with Java
 * object serialization; adding a field whose type is not Serializable would make that fail at run
 * time. Amounts stay strings and counters stay ints, so nothing here converts, formats or checks
 * them. Getters return the stored references, so nested objects are shared with every caller that
 * reads them.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class AllUserInfo implements Serializable {

    /**
     * All money fields from here through frozen_withdraw are strings. Any sum or comparison
     * between them needs parsing by the caller, and nothing here checks, for example, that
     * frozen_amount stays within balance.
     */
    private String balance;
    private String member_discount;
    private String nickname;
    private String avatar;
    private String total_amount;
    private String withdraw_amount;
    private String frozen_amount;
    private String frozen_withdraw;
    /**
     * Int flag code, not a boolean. It reads 0 when never set, and this class gives other values
     * no meaning.
     */
    private int is_bind_wechat;
    /**
     * Null unless set, so callers must check it before reading visit details.
     */
    private AllUserInfo.MemberVisitBean member_visit;
    private String member_grade_name;
    /**
     * coupon_num and point are ints: they default to 0, accept values up to Integer.MAX_VALUE and
     * get no range check.
     */
    private int coupon_num;
    private int point;
    private String member_grade_image;
    /**
     * Status code whose values have no meaning defined in this class.
     */
    private int status;
    /**
     * notice2 and notice3 are independent plain text fields with no link between them.
     */
    private String notice2;
    private String notice3;
    /**
     * URLs are kept as strings, and no validation happens here.
     */
    private String point_url;
    private String point_mall_url;
    /**
     * Int value whose unit is not defined in this class.
     */
    private int height;

    public String getBalance() {
        return balance;
    }

    public String getMember_discount() {
        return member_discount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public String getFrozen_amount() {
        return frozen_amount;
    }

    public String getFrozen_withdraw() {
        return frozen_withdraw;
    }

    public int getIs_bind_wechat() {
        return is_bind_wechat;
    }

    public AllUserInfo.MemberVisitBean getMember_visit() {
        return member_visit;
    }

    public String getMember_grade_name() {
        return member_grade_name;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getPoint() {
        return point;
    }

    public String getMember_grade_image() {
        return member_grade_image;
    }

    public int getStatus() {
        return status;
    }

    public String getNotice2() {
        return notice2;
    }

    public String getNotice3() {
        return notice3;
    }

    public String getPoint_url() {
        return point_url;
    }

    public String getPoint_mall_url() {
        return point_mall_url;
    }

    public int getHeight() {
        return height;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setMember_discount(String member_discount) {
        this.member_discount = member_discount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public void setFrozen_amount(String frozen_amount) {
        this.frozen_amount = frozen_amount;
    }

    public void setFrozen_withdraw(String frozen_withdraw) {
        this.frozen_withdraw = frozen_withdraw;
    }

    public void setIs_bind_wechat(int is_bind_wechat) {
        this.is_bind_wechat = is_bind_wechat;
    }

    public void setMember_visit(AllUserInfo.MemberVisitBean member_visit) {
        this.member_visit = member_visit;
    }

    public void setMember_grade_name(String member_grade_name) {
        this.member_grade_name = member_grade_name;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setMember_grade_image(String member_grade_image) {
        this.member_grade_image = member_grade_image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNotice2(String notice2) {
        this.notice2 = notice2;
    }

    public void setNotice3(String notice3) {
        this.notice3 = notice3;
    }

    public void setPoint_url(String point_url) {
        this.point_url = point_url;
    }

    public void setPoint_mall_url(String point_mall_url) {
        this.point_mall_url = point_mall_url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Serializable so that AllUserInfo, which holds one, stays serializable; the nested
     * HospitalBean is Serializable for the same reason.
     */
    public static class MemberVisitBean implements Serializable {

        private String outpatient_no;
        private String admission_no;
        private String name;
        private AllUserInfo.MemberVisitBean.HospitalBean hospital;
        /**
         * Stored as plain text like the other identifiers here, with no masking and no format
         * check.
         */
        private String idcard;

        public String getOutpatient_no() {
            return outpatient_no;
        }

        public String getAdmission_no() {
            return admission_no;
        }

        public String getName() {
            return name;
        }

        public AllUserInfo.MemberVisitBean.HospitalBean getHospital() {
            return hospital;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setOutpatient_no(String outpatient_no) {
            this.outpatient_no = outpatient_no;
        }

        public void setAdmission_no(String admission_no) {
            this.admission_no = admission_no;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHospital(AllUserInfo.MemberVisitBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        /**
         * Pairs a hospital name with an image string.
         */
        public static class HospitalBean implements Serializable {

            private String hospital;
            private String image;

            public String getHospital() {
                return hospital;
            }

            public String getImage() {
                return image;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
