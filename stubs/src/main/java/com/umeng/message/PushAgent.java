// Stand-in for Umeng push SDK: com.umeng.message.PushAgent. The served com.umeng.umsdk:push 6.0.1
// can't run here (its registration goes through Umeng's servers over native code, and it needs
// classes its POM doesn't bring), so registration is local: the device gets a token made once and
// kept in its preferences, and aliases are kept in memory. No message is ever pushed. Callbacks
// arrive on the main looper.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<String, String>();
    private volatile String deviceToken;
    private String resourcePackageName;
    private int muteDurationSeconds;
    private int[] noDisturbMode;
    private boolean pushCheck;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /**
     * Empty here; the real onAppStart records the app's launch for Umeng's statistics.
     */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        main.post(new Runnable() {
            public void run() {
                SharedPreferences sp = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
                String token = sp.getString("device_token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_token", token).apply();
                }
                deviceToken = token;
                callback.onSuccess(token);
            }
        });
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        main.post(new Runnable() {
            public void run() {
                if (deviceToken == null) {
                    callback.onMessage(false, "not registered");
                    return;
                }
                synchronized (aliases) {
                    aliases.put(type, alias);
                }
                callback.onMessage(true, "alias:" + alias + " added");
            }
        });
    }

    public void deleteAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        main.post(new Runnable() {
            public void run() {
                if (deviceToken == null) {
                    callback.onMessage(false, "not registered");
                    return;
                }
                synchronized (aliases) {
                    if (alias != null && alias.equals(aliases.get(type))) aliases.remove(type);
                }
                callback.onMessage(true, "alias:" + alias + " deleted");
            }
        });
    }
}
