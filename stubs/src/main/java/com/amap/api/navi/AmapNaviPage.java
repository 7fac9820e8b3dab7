// Stand-in for the AMap navigation SDK (com.amap.api.navi.AmapNaviPage): the route page. There is no navigation
// engine here (no network, no native code): showing the route reports that navigation could not start.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() { return INSTANCE; }

    /**
     * Context and params are ignored and no page opens, unlike the AMap SDK, which starts its
     * route activity.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (callback != null) callback.onInitNaviFailure();
    }
}
