// Stand-in for the Aliyun player SDK (com.alivc.player.AliyunErrorCode): error codes with their message strings.
package com.alivc.player;

import android.content.Context;

import com.aliyun.vodplayer.media.R;

public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, R.string.alivc_success),
    ALIVC_ERR_NO_NETWORK(4001, R.string.alivc_err_no_network),
    ALIVC_ERROR_NO_INPUTFILE(4002, R.string.alivc_err_no_inputfile),
    ALIVC_ERR_REQUEST_ERROR(4003, R.string.alivc_err_request_error),
    ALIVC_ERR_DATA_ERROR(4004, R.string.alivc_err_data_error);

    private final int code;
    private final int res;

    AliyunErrorCode(int code, int res) { this.code = code; this.res = res; }

    public int getCode() { return code; }

    public String getDescription(Context context) { return context == null ? name() : context.getString(res); }
}
