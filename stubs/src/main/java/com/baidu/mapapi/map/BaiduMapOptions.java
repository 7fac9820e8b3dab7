// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMapOptions): the initial map status.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus s) { mapStatus = s; return this; }
}
