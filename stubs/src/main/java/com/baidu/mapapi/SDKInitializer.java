// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): no native engine and no key check here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing here, unlike the Baidu SDK, which sets up its native map engine before any map
     * can be used.
     */
    public static void initialize(Context c) { }
}
