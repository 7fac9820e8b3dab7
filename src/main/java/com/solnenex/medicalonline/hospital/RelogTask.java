/*
 * Calls syncEasemobPassword for the user whose chat login failed, on the thread that
 * EaseLoginCallback.onError starts.
 */
package com.solnenex.medicalonline.hospital;

class RelogTask implements Runnable{
    final EaseLoginCallback callback;

    RelogTask(EaseLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run(){
        callback.activity.syncEasemobPassword(callback.userInfo);
    }
}
