/*
 * getInstance returns one process-wide instance holding the application context, two
 * SharedPreferences wrappers and an in-memory robot map. init must run before getModel,
 * getUserProfileManager or setCurrentUserName give usable results, because those fields are
 * created only there; calling init again replaces both wrappers. Model keeps chat settings in the
 * "hx_settings" file, and UserProfileManager keeps the current user's name, nickname and avatar in
 * "hx_user".
 */
package com.hyphenate.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chatuidemo.domain.RobotUser;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信聊天的全局帮助类：聊天设置、机器人列表和当前用户的资料
 */
public class DemoHelper {

    private static DemoHelper instance;

    private Context appContext;
    private Model model;
    private UserProfileManager userProfileManager;
    /**
     * The map is returned as is, so callers change it directly. It lives only in memory and starts
     * empty in every process.
     */
    private final Map<String, RobotUser> robotList = new HashMap<>();

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Holding the application context keeps the long-lived singleton from holding on to an
        // activity.
        appContext = context.getApplicationContext();
        model = new Model(appContext);
        userProfileManager = new UserProfileManager(appContext);
    }

    public Model getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    public void setCurrentUserName(String username) {
        // Writes the same "hx_user" key that getCurrentUserInfo reads as the user name. apply
        // writes to disk asynchronously, but reads see the new value at once.
        userProfileManager.prefs.edit().putString("username", username).apply();
    }

    /**
     * 聊天设置，保存在 SharedPreferences
     */
    public static class Model {
        private final SharedPreferences prefs;

        Model(Context context) {
            prefs = context.getSharedPreferences("hx_settings", Context.MODE_PRIVATE);
        }

        public void setSettingMsgNotification(boolean enabled) {
            prefs.edit().putBoolean("msg_notification", enabled).apply();
        }

        public boolean isMsgRoaming() {
            // Returns false until a value has been stored under "msg_roaming".
            return prefs.getBoolean("msg_roaming", false);
        }
    }

    /**
     * 当前用户的昵称和头像
     */
    public static class UserProfileManager {
        private final SharedPreferences prefs;

        UserProfileManager(Context context) {
            prefs = context.getSharedPreferences("hx_user", Context.MODE_PRIVATE);
        }

        public EaseUser getCurrentUserInfo() {
            // Keys that were never written read as empty strings, so a new install returns a user
            // with an empty name, nickname and avatar.
            EaseUser user = new EaseUser(prefs.getString("username", ""));
            user.setNickname(prefs.getString("nickname", ""));
            user.setAvatar(prefs.getString("avatar", ""));
            return user;
        }

        public void setCurrentUserAvatar(String avatar) {
            prefs.edit().putString("avatar", avatar).apply();
        }

        public void updateCurrentUserNickName(String nickname) {
            prefs.edit().putString("nickname", nickname).apply();
        }
    }
}
