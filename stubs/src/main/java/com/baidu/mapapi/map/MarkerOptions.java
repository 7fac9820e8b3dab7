// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MarkerOptions): a marker's settings.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;

    public MarkerOptions position(LatLng p) { position = p; return this; }

    public MarkerOptions icon(BitmapDescriptor b) { icon = b; return this; }

    public MarkerOptions zIndex(int z) { zIndex = z; return this; }

    public MarkerOptions draggable(boolean d) { draggable = d; return this; }
}
