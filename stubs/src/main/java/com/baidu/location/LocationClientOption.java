// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): the location request settings.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    String addrType = "";

    public void setOpenGps(boolean open) { openGps = open; }

    public void setCoorType(String type) { coorType = type; }

    public void setScanSpan(int ms) { scanSpan = ms; }

    public void setAddrType(String type) { addrType = type; }
}
