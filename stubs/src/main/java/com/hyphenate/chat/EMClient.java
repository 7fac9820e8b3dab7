// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMClient. No server and no native
// code: login is kept in this process and messages live in memory for this run. Callbacks arrive on
// the main looper, after the call that started them returns.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Callbacks run on the main looper here; the SDK calls them on its own worker threads.
     */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Any non-empty password is accepted; the SDK checks the credentials with its server.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(username)) callback.onError(101, "Invalid username");
                else if (TextUtils.isEmpty(password)) callback.onError(102, "Invalid password");
                else if (currentUser != null) callback.onError(200, "User is already logged in");
                else {
                    currentUser = username;
                    callback.onSuccess();
                }
            }
        });
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True whenever a user is logged in here; the SDK reports the live server connection.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
