/*
 * Lazily builds one shared HttpUtils with a "gzip" user agent, a 20-thread request pool and HTTP
 * cache size 10. getIntance is synchronized, so concurrent first calls create only one instance.
 */
package com.solnenex.medicalonline.network;

import com.lidroid.xutils.HttpUtils;

public class XUtilsHttpHelper extends HttpUtils {
    private static XUtilsHttpHelper instance;

    public static synchronized XUtilsHttpHelper getIntance() {
        if (instance == null) {
            instance = new XUtilsHttpHelper();
            instance.configUserAgent("gzip");
            instance.configRequestThreadPoolSize(20);
            instance.configHttpCacheSize(10);
        }
        return instance;
    }

}
