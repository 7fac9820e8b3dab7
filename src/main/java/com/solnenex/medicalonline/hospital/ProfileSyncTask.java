/*
 * Pushes the logged-in member's nickname and avatar into the DemoHelper profile manager, on the
 * background thread that EaseLoginCallback.onSuccess starts. The chat username from the login
 * credentials is set before either update. An empty nickname or avatar is skipped, and the avatar
 * path is prefixed with IMAGE_HOST.
 */
package com.solnenex.medicalonline.hospital;

import android.text.TextUtils;

import com.hyphenate.chatuidemo.DemoHelper;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;

class ProfileSyncTask implements Runnable{
    final EaseLoginCallback callback;

    final AllUserInfo info;

    ProfileSyncTask(EaseLoginCallback callback,AllUserInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run(){
        DemoHelper.getInstance().setCurrentUserName(callback.easeInfo.getUsername());
        if(!TextUtils.isEmpty(info.getNickname())){
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(info.getNickname());
        }
        if(!TextUtils.isEmpty(info.getAvatar())){
            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.IMAGE_HOST + info.getAvatar());
        }
    }
}
