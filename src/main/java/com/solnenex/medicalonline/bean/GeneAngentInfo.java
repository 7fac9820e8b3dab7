/*
 * Carries an int id and six strings and can travel both as an Android Parcel and through Java
 * serialization. writeToParcel sends the fields, and CREATOR passes the received Parcel to the
 * protected constructor, which must read them back in the same order and with the same types.
 */
package com.solnenex.medicalonline.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class GeneAngentInfo implements Parcelable, Serializable {

    private int id;
    private String name;
    private String address;
    private String distance;
    private String hotline;
    private String lat;
    private String lng;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument
     * constructor.
     */
    public GeneAngentInfo() {
    }

    protected GeneAngentInfo(Parcel in) {
        // These reads mirror writeToParcel line for line; reordering either side shifts every
        // later value into the wrong field, so swapping the lat and lng writes alone would load
        // the written lng value into lat.
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        distance = in.readString();
        hotline = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection to rebuild
     * instances, so renaming it or making it non-static stops unparcelling.
     */
    public static final Creator<GeneAngentInfo> CREATOR = new Creator<GeneAngentInfo>() {
        @Override
        public GeneAngentInfo createFromParcel(Parcel in) {
            return new GeneAngentInfo(in);
        }

        @Override
        public GeneAngentInfo[] newArray(int size) {
            return new GeneAngentInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getHotline() {
        return hotline;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(hotline);
        dest.writeString(lat);
        dest.writeString(lng);
    }
}
