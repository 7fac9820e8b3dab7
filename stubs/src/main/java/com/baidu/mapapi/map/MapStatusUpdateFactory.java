// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng p, float zoom) { return new MapStatusUpdate(p, zoom); }

    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate(null, zoom); }
}
