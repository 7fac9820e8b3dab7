/*
 * Holds one weight record: a pregnancy_days count, a creation time and weight as text, and a
 * MemberBean wrapping pregnancy_weight.
 */
package com.solnenex.medicalonline.bean;

public class WeightRecordInfo {

    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from an actual 0.
     */
    private int pregnancy_days;
    private String created_at;
    /**
     * Text, so arithmetic with pregnancy_weight needs both values parsed by the caller first.
     */
    private String weight;
    private WeightRecordInfo.MemberBean member;

    public int getPregnancy_days() {
        return pregnancy_days;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getWeight() {
        return weight;
    }

    public WeightRecordInfo.MemberBean getMember() {
        return member;
    }

    public void setPregnancy_days(int pregnancy_days) {
        this.pregnancy_days = pregnancy_days;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setMember(WeightRecordInfo.MemberBean member) {
        this.member = member;
    }

    public static class MemberBean {

        private String pregnancy_weight;

        public String getPregnancy_weight() {
            return pregnancy_weight;
        }

        public void setPregnancy_weight(String pregnancy_weight) {
            this.pregnancy_weight = pregnancy_weight;
        }
    }
}
