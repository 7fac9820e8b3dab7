// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp): initialize and request queues; requests run over HttpURLConnection.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.RequestQueue;

/**
 * Only initialize and newRequestQueue exist; the real NoHttp also has request factories such as
 * createStringRequest.
 */
public class NoHttp {
    private static Context context;

    public static void initialize(Context c) { context = c.getApplicationContext(); }

    public static Context getContext() { return context; }

    public static RequestQueue newRequestQueue() { return new RequestQueue(); }
}
