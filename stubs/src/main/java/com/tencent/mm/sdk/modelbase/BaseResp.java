// Stand-in for the old WeChat SDK (pre-OpenSDK): com.tencent.mm.sdk.modelbase.BaseResp.
package com.tencent.mm.sdk.modelbase;

/**
 * Holds only errCode; the real BaseResp also carries errStr, transaction and openId.
 */
public abstract class BaseResp {
    /** 0: ok, -2: user cancelled, -3: sent but failed. */
    public int errCode;

    public abstract int getType();
}
