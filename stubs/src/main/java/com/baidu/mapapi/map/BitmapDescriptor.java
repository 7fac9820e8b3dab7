// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): a marker image (its drawable resource).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
}
