/*
 * Copies the saved nickname and avatar into the chat helper's profile manager after a login, on a
 * background thread. The current chat user name is set before either update. An empty nickname or
 * avatar is skipped, and the avatar path gets IMAGE_BASE_URL prefixed.
 */
package com.solnenex.medicalonline.main;

import android.text.TextUtils;

import com.hyphenate.chatuidemo.DemoHelper;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.AllUserInfo;

/**
 * 异步更新环信用户资料
 */
class ProfileSyncRunnable implements Runnable {

    final private AllUserInfo info;
    final private EMLoginCallback callback;

    ProfileSyncRunnable(EMLoginCallback callback, AllUserInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        DemoHelper.getInstance().setCurrentUserName(callback.easemob.getUsername());
        if (!TextUtils.isEmpty(info.getNickname())) {
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(info.getNickname());
        }
        if (!TextUtils.isEmpty(info.getAvatar())) {
            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.IMAGE_BASE_URL + info.getAvatar());
        }
    }
}
