/*
 * Receives the result of the chat-server login that ExpertActivity.loginEasemob starts. On success
 * it closes the activity's loading dialog and loads the local groups and conversations. It then
 * syncs the profile in a background ProfileSyncTask and opens ChatActivity with the doctor's chat
 * id, avatar, name and hospital. On failure it retries once. While activity.canRelog is true it
 * starts a RelogTask, which fetches a new password and logs in again with a new callback. That
 * path clears canRelog first, so a second failure only cancels the dialog.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hx.ChatActivity;

class EaseLoginCallback implements EMCallBack{
    final ExpertActivity activity;

    final EaseUiInfo easeInfo;
    final UserInfo userInfo;

    EaseLoginCallback(ExpertActivity activity,EaseUiInfo easeInfo,UserInfo userInfo) {
        this.activity = activity;
        this.easeInfo = easeInfo;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess() {
        activity.loadingDialog.cancel();
        // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        // The profile sync is skipped when no AllUserInfo is stored.
        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
        if(allUserInfo != null){
            new Thread(new ProfileSyncTask(this,allUserInfo)).start();
        }
        activity.startActivity(new Intent(activity.activity, ChatActivity.class)
                .putExtra("userId", activity.doctorInfo.getChat_id())
                .putExtra("avatar", ApiUrls.IMAGE_HOST + activity.doctorInfo.getManager().getAvatar())
                .putExtra("nickName", activity.doctorInfo.getManager().getName())
                .putExtra("hospital", activity.doctorInfo.getHospital().getHospital()));
    }

    @Override
    public void onError(int code, String error) {
        if(!activity.canRelog){
            if(activity.loadingDialog != null){
                activity.loadingDialog.cancel();
            }
        }else {
            new Thread(new RelogTask(this)).start();
        }
    }

    @Override
    public void onProgress(int progress, final String status) {

    }
}
