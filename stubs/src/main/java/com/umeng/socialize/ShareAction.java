// Stand-in for Umeng share SDK (old withTargetUrl API): com.umeng.socialize.ShareAction. Sharing needs
// the WeChat/Weibo app, which doesn't exist here: share() ends in onError on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Only single-platform sharing exists here; the real ShareAction also has setDisplayList and open
 * for a share board.
 */
public class ShareAction {
    private final Activity activity;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (cb != null) cb.onError(p, new IllegalStateException(p + " client is not installed"));
            }
        });
    }
}
