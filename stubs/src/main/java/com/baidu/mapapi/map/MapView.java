// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): an empty view holding its BaiduMap; no tiles
// are loaded or drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private BaiduMap map;


    public MapView(Context context, AttributeSet attrs) { super(context, attrs); map = new BaiduMap(null); }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options != null ? options.mapStatus : null);
    }

    public BaiduMap getMap() { return map; }

    /**
     * Empty here, as is onPause; the Baidu SDK's MapView resumes and pauses its rendering in them.
     */
    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { map = null; }
}
