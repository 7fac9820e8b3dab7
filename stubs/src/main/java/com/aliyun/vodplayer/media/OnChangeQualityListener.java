// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.OnChangeQualityListener): quality change
// callbacks and the messages of its failures.
package com.aliyun.vodplayer.media;

public interface OnChangeQualityListener {
    int NO_PLAYER_TIP_RES = R.string.alivc_no_mediaplayer;
    int STATE_ERROR_TIP_RES = R.string.alivc_cannot_change_quality;
    int SAME_QUALITY_TIP_RES = R.string.alivc_quality_same;

    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);
}
