// Stand-in for the old Hyphenate EaseUI kit: com.hyphenate.easeui.EaseUI (keeps the activities that
// show chat in the foreground).
package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMOptions;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private final List<Activity> activityList = new ArrayList<Activity>();
    private Context appContext;

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * The options argument is ignored and no chat client is started here, while EaseUI's own init
     * passes the options on to EMClient's init.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext != null) return true;
        appContext = context.getApplicationContext();
        return true;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) activityList.add(0, activity);
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
