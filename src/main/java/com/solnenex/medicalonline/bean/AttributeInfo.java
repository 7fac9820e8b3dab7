/*
 * Holds an id, a name and a price string, and implements Parcelable so instances can pass through
 * Android Parcels. writeToParcel writes id, name and special_price in that order, and the Parcel
 * constructor reads them back in the same order. Any new field must be added at the same position
 * in both methods, or every later read will pick up the wrong value.
 */
package com.solnenex.medicalonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeInfo implements Parcelable {

    private int id;
    private String name;
    private String special_price;

    public AttributeInfo() {
    }

    protected AttributeInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        special_price = in.readString();
    }

    /**
     * Android finds this public static final field by its name, CREATOR, to rebuild instances;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AttributeInfo> CREATOR = new Creator<AttributeInfo>() {
        @Override
        public AttributeInfo createFromParcel(Parcel in) {
            return new AttributeInfo(in);
        }

        @Override
        public AttributeInfo[] newArray(int size) {
            return new AttributeInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(special_price);
    }
}
