// Stand-in for Umeng push SDK: com.umeng.message.UmengNotificationClickHandler; the app handles the
// custom action itself.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Only dealWithCustomAction exists; the real class also has handlers such as launchApp and
 * openUrl.
 */
public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
