/*
 * Coupon record that implements Parcelable, so it can travel between Android components in an
 * Intent or Bundle. The Parcel constructor and writeToParcel work as a matched pair: CREATOR calls
 * the constructor, which reads the ten fields back in the same order writeToParcel wrote them.
 */
package com.solnenex.medicalonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfo implements Parcelable {

    private int id;
    private String name;
    private int type;
    private String amount;
    private String started_at;
    private String ended_at;
    private String condition;
    private String member_grade;
    private String hospital;
    private int order_type;

    /**
     * No-arg constructor for building an empty coupon and filling it through setters; the
     * protected Parcel constructor is reached only through CREATOR.
     */
    public CouponInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: int, String, int, then six Strings, then
     * int. A new field must go in at the same position in both methods, or every later field is
     * read from the wrong slot.
     */
    protected CouponInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        amount = in.readString();
        started_at = in.readString();
        ended_at = in.readString();
        condition = in.readString();
        member_grade = in.readString();
        hospital = in.readString();
        order_type = in.readInt();
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public String getCondition() {
        return condition;
    }

    public String getMember_grade() {
        return member_grade;
    }

    public String getHospital() {
        return hospital;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setMember_grade(String member_grade) {
        this.member_grade = member_grade;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(amount);
        dest.writeString(started_at);
        dest.writeString(ended_at);
        dest.writeString(condition);
        dest.writeString(member_grade);
        dest.writeString(hospital);
        dest.writeInt(order_type);
    }
}
