// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.CoordinateConverter): converts a COMMON (GCJ-02)
// point to Baidu's BD-09 coordinates with the published GCJ-02 to BD-09 formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    /**
     * Only COMMON here; the Baidu SDK also offers GPS as a source type.
     */
    public enum CoordType { COMMON }

    private LatLng coord;
    private CoordType from;

    public CoordinateConverter coord(LatLng p) { coord = p; return this; }

    public CoordinateConverter from(CoordType t) { from = t; return this; }

    public LatLng convert() {
        if (coord == null || from == null) return null;
        double xPi = Math.PI * 3000.0 / 180.0, x = coord.longitude, y = coord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
