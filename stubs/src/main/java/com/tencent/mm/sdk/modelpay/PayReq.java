// Stand-in for the old WeChat SDK (pre-OpenSDK): com.tencent.mm.sdk.modelpay.PayReq, a WeChat Pay
// order to hand to the WeChat app.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Unlike the real PayReq, there is no checkArgs and no extData, so nothing is validated before the
 * request goes out.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return PayResp.TYPE;
    }
}
