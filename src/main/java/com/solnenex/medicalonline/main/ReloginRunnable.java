/*
 * Runs on a background thread after a failed chat login and asks the fragment to fetch a new chat
 * password and log in again with it.
 */
package com.solnenex.medicalonline.main;

/**
 * 登录出错时刷新环信密码并重新登录
 */
class ReloginRunnable implements Runnable {

    final private EMLoginCallback callback;

    ReloginRunnable(EMLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.refreshChatPassword(callback.info);
    }
}
