/*
 * Receives the result of the chat SDK login that NewMainFragment2.loginEasemob starts, and hands
 * the follow-up work to three runnables. On success it loads groups and conversations into the
 * SDK. It then posts HxLoginRunnable to the UI thread to report the login, and starts
 * ProfileSyncRunnable on a new thread when saved profile data exists. On error it starts
 * ReloginRunnable on a new thread, but only while the fragment's autoRetryLogin flag is still
 * true.
 */
package com.solnenex.medicalonline.main;

import android.app.Activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.UserInfo;

class EMLoginCallback implements EMCallBack {

    final NewMainFragment2 fragment;
    final UserInfo info;
    final EaseUiInfo easemob;

    EMLoginCallback(NewMainFragment2 fragment, UserInfo info, EaseUiInfo easemob) {
        this.fragment = fragment;
        this.info = info;
        this.easemob = easemob;
    }

    @Override
    public void onSuccess() {
        // **** 异步操作可能会执行任务返回时 已经退出了当前activity，
        // 这时应该判断当前activity是否已销毁，已销毁则放弃任务：isFinishing() || isDestroyed()
        // ************* 注意后面的代码中所有getXXX方法 所关联的 Activity 已销毁则报错 *****

        // 加载所有群组信息
        EMClient.getInstance().groupManager().loadAllGroups();
        // 加载所有会话到内存
        EMClient.getInstance().chatManager().loadAllConversations();

        // 异步记录登录结果
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the login report is then
        // skipped instead of posted.
        if (activity != null) {
            activity.runOnUiThread(new HxLoginRunnable(this));
        }

        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
        if (allUserInfo != null) {
            new Thread(new ProfileSyncRunnable(this, allUserInfo)).start();
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        if (fragment.autoRetryLogin) {
            new Thread(new ReloginRunnable(this)).start();
        }
    }
}
