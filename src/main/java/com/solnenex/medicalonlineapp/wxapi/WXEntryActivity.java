/*
 * Receives results that WeChat sends back through the open SDK. For a mini program launch
 * response, it reads extMsg as JSON to decide how to close out a payment. onCreate and onNewIntent
 * both hand the incoming Intent to one IWXAPI, which calls onReq or onResp on this activity. The
 * order type and order id read from AppStateHelper must already be stored, as WXPayActivity does
 * before paying. Each handled callback ends in finish().
 */
package com.solnenex.medicalonlineapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonlineapp.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付成功后的回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // handleIntent dispatches the launching Intent to onReq or onResp on this same instance.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when an existing instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String finishMessage = "2onPayFinish, errCode = " + baseResp.errCode;
        if (baseResp.getType() == 19) { //小程序回调
            // The cast relies on type 19 arriving as a WXLaunchMiniProgram.Resp, whose extMsg
            // carries the data returned by the mini program.
            String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            String extraDataMessage = "extraData:" + extraData;
            // A null or empty extMsg carries no status, so the activity closes without reading any
            // order state.
            if (extraData == null || extraData.equals("")) {
                finish();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(extraData);
                // getString throws JSONException when "status" is absent, and the catch below
                // still falls through to finish(). For example {"status":"succeeded"} continues,
                // while {"status":"failed"} skips straight to finish().
                String status = jsonObject.getString("status");
                if (status != null && status.equals("succeeded")) { //支付成功
                    if (AppStateHelper.getOrderType(this) == 6) {
                        // For order type 6 no success page is shown. Instead the second-to-last
                        // entry of ActivityStack.activities is finished along with this activity.
                        ActivityStack.finishSingleActivity(ActivityStack.activities.get(ActivityStack.activities.size() - 2));
                        finish();
                        return;
                    }

                    // Order type 0 opens nothing. Any other type opens PaySuccessActivity with the
                    // stored type and id.
                    if (AppStateHelper.getOrderType(this) != 0)
                        PaySuccessActivity.laungh(this,"支付成功！", AppStateHelper.getOrderType(this), AppStateHelper.getOrderId(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
