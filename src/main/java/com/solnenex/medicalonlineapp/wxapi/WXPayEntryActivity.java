/*
 * Receives WeChat Pay results from the legacy SDK and turns the result code into follow-up UI.
 * Both onCreate and onNewIntent pass the incoming Intent to the IWXAPI, which calls onResp here,
 * while onReq ignores requests. The success path reads the order type and id that WXPayActivity
 * stored in AppStateHelper before the payment started.
 */
package com.solnenex.medicalonlineapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonlineapp.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付成功后的回调activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "WX_PAY_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent() returning the latest callback Intent when this instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String finishMessage = "onPayFinish, errCode = " + resp.errCode;
        // In the SDK's error codes, 0 means success and -2 means the user cancelled. -3 is shown
        // as a payment failure, and any other code closes without a message.
        if (resp.getType() == 5) { //支付回调
            int errCode = resp.errCode;
            if (errCode == 0) {
                // Order type 6 closes the second-to-last ActivityStack entry and this activity
                // without a success page, the same as the mini program path.
                if(AppStateHelper.getOrderType(this)==6)
                {
                    ActivityStack.finishSingleActivity(ActivityStack.activities.get(ActivityStack.activities.size()-2));
                    finish();
                    return;
                }
                // With order type 0 nothing opens, and the activity still closes at the finish()
                // below.
                if (AppStateHelper.getOrderType(this)!=0)
                    PaySuccessActivity.laungh(this,"支付成功！", AppStateHelper.getOrderType(this), AppStateHelper.getOrderId(this));
            }
            else if(errCode == -2)
                Toast.makeText(this,"取消支付！",Toast.LENGTH_SHORT).show();
            else if(errCode == -3)
                Toast.makeText(this,"付款失败！",Toast.LENGTH_SHORT).show();
            // Every pay result reaches this line except an order type 6 success, which returned
            // early after its own finish().
            finish();
        }
    }
}
