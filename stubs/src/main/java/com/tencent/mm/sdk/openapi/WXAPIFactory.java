// Stand-in for the old WeChat SDK (pre-OpenSDK): com.tencent.mm.sdk.openapi.WXAPIFactory. There is
// no WeChat app here: a pay request comes back the way WeChat answers, by starting the app's
// <package>.wxapi.WXPayEntryActivity with the result, which handleIntent hands to onResp. No payment
// completes: the result is -2 (cancelled) unless a test called setNextPayResult(0) before the request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final int CANCELLED = -2;
    private static final String EXTRA_TYPE = "standin_wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "standin_wxapi_resp_errcode";
    private static int nextPayResult = CANCELLED;

    /** Test hook: the errCode of the next pay result (0 paid, -2 cancelled, -3 failed); one use only. */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takeNextPayResult() {
        int r = nextPayResult;
        nextPayResult = CANCELLED;
        return r;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                // Only pay requests are answered here; the real sendReq also hands other request
                // types, such as shares and logins, to WeChat.
                if (!(req instanceof PayReq)) return false;
                Intent result = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_ERR_CODE, takeNextPayResult());
                context.startActivity(result);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != new PayReq().getType()) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, CANCELLED);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
