// Stand-in for the old WeChat SDK (pre-OpenSDK): com.tencent.mm.sdk.modelpay.PayResp, the result of
// a WeChat Pay request (type 5).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Carries only errCode, unlike the real PayResp, which also holds fields such as prepayId and
 * extData.
 */
public class PayResp extends BaseResp {
    static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
