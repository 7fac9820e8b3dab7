// Stand-in for Umeng share SDK: com.umeng.socialize.bean.SHARE_MEDIA.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three platforms; the real SHARE_MEDIA also lists others such as QQ and QZONE.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA
}
