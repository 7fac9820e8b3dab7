// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): the map's state (status, overlays, own
// location display); no rendering engine, nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapStatus initial) { mapStatus = initial != null ? initial : new MapStatus.Builder().build(); }

    public void addOverlay(OverlayOptions o) { overlays.add(o); }

    public void clear() { overlays.clear(); }

    public void setMapStatus(MapStatusUpdate u) { mapStatus = u.applyTo(mapStatus); }

    /**
     * Applies the change at once here, with no animation, unlike the Baidu SDK, which animates to
     * the new status.
     */
    public void animateMapStatus(MapStatusUpdate u) { setMapStatus(u); }

    public void setMyLocationConfigeration(MyLocationConfiguration c) { myLocationConfiguration = c; }
}
