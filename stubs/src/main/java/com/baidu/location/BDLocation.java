// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location result. Without a fix the
// coordinates are 0 and there is no address.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;

    BDLocation(double latitude, double longitude, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getAddrStr() { return addrStr; }

    public String getCity() { return city; }

    @Override
    public String toString() { return "latitude: " + latitude + ", longitude: " + longitude; }
}
