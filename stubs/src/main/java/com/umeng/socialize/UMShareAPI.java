// Stand-in for Umeng share SDK: com.umeng.socialize.UMShareAPI. Authorizing needs the WeChat/Weibo
// app, which doesn't exist here: a request ends in onError on the main looper, unless a test called
// setNextResult before it; then it ends in onComplete with that data (openid, unionid, access_token,
// name: what the platform hands back).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The real UMShareAPI also has getPlatformInfo, isInstall and release; only authorize and delete
 * exist here.
 */
public class UMShareAPI {
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;
    private static UMShareAPI instance;
    private static Map<String, String> nextResult;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Test hook: the data the next request completes with; one use only. */
    public static synchronized void setNextResult(Map<String, String> data) {
        nextResult = data;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> r = nextResult;
        nextResult = null;
        return r;
    }

    /** No platform screen is ever started, so no result belongs to this SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Answered like an authorization, ending in onError unless a test result is set, whereas
        // the real deleteOauth clears the stored authorization.
        answer(platform, ACTION_DELETE, listener);
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = takeNextResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                if (data != null) listener.onComplete(platform, action, data);
                else listener.onError(platform, action, new IllegalStateException(platform + " client is not installed"));
            }
        });
    }
}
