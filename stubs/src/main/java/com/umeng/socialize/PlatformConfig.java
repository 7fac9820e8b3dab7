// Stand-in for Umeng share SDK: com.umeng.socialize.PlatformConfig (keeps the platforms' app keys).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Only WeChat and Sina Weibo keys can be set; the real PlatformConfig also has setters such as
 * setQQZone.
 */
public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<SHARE_MEDIA, String[]>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret});
    }
}
