// Stand-in for the old WeChat SDK (pre-OpenSDK): com.tencent.mm.sdk.modelbase.BaseReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
