// Stand-in for Umeng push SDK: com.umeng.message.UTrack (its alias callback).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
