/*
 * Holds one bookable date and its available count as two Strings and moves them across Android
 * Parcels. writeToParcel writes date and then count, and the Parcel constructor reads them back in
 * that same order. Android uses the public static CREATOR to rebuild single instances and arrays.
 */
package com.solnenex.medicalonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterDateInfo implements Parcelable {

    private String date;//可预约日期
    /**
     * A String, not an int, so it needs parsing before any numeric comparison.
     */
    private String count;//可预约人数

    public RegisterDateInfo(){

    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping or adding a field on only one
     * side would put values into the wrong fields.
     */
    protected RegisterDateInfo(Parcel in) {
        date = in.readString();
        count = in.readString();
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static Creator<RegisterDateInfo> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(date);
        parcel.writeString(count);
    }

    /**
     * Android requires this public static final field named CREATOR to unparcel the class.
     */
    public static final Creator<RegisterDateInfo> CREATOR = new Creator<RegisterDateInfo>() {
        @Override
        public RegisterDateInfo createFromParcel(Parcel in) {
            return new RegisterDateInfo(in);
        }
        @Override
        public RegisterDateInfo[] newArray(int size) {
            return new RegisterDateInfo[size];
        }
    };

}
