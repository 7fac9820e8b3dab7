/*
 * Serializable city record holding a name, an int id and coordinates as doubles.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private String name;
    private int id;
    /**
     * Both coordinates default to 0.0, so an unset position reads the same as a real point at
     * latitude 0, longitude 0. No range check limits latitude to plus or minus 90.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
