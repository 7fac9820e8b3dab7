/*
 * Runs on the UI thread after a successful chat login and passes the user id, the token and the
 * fragment's current chatLoginCode and chatConnectFlag, all as strings, to loginHxAccount.
 */
package com.solnenex.medicalonline.main;

//==========================================环信登录相关======================

/**
 * 异步记录登录结果
 * */
class HxLoginRunnable implements Runnable {

    final private EMLoginCallback callback;

    HxLoginRunnable(EMLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        callback.fragment.loginHxAccount(
                callback.fragment.getActivity(),
                callback.info.getId() + "",
                callback.info.getToken(),
                callback.fragment.chatLoginCode + "",
                callback.fragment.chatConnectFlag + "");
    }
}
