/*
 * Pairs a FatUserInfo member with two int values, hardware and member_id, which start at 0 and are
 * never cross-checked, so member_id need not match the member object.
 */
package com.solnenex.medicalonline.bean;

public class ShareDataChildInfo {

    private FatUserInfo member;
    private int hardware;
    private int member_id;

    public FatUserInfo getMember() {
        return member;
    }

    public int getHardware() {
        return hardware;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember(FatUserInfo member) {
        this.member = member;
    }

    public void setHardware(int hardware) {
        this.hardware = hardware;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
}
