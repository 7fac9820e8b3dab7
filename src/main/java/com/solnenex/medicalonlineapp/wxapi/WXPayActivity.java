/*
 * Starts a WeChat Pay request from an OrderNoInfo passed in an Intent extra. laungh packs the
 * order into the Intent. onCreate reads it back, saves its order type and id in AppStateHelper for
 * the result handlers, and then calls startWxPay. startWxPay parses the order's callback string
 * into the signed pay parameters and sends them to WeChat. It finishes this activity whether or
 * not a request was sent.
 */
package com.solnenex.medicalonlineapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.bean.OrderNoInfoCallback;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayActivity extends FragmentActivity {

    private OrderNoInfo orderNoInfo;

    private OrderNoInfoCallback orderCallback;

    private void startWxPay() {
        // A null result means there are no usable parameters, so only a toast is shown before
        // finishing.
        orderCallback = JSON.parseObject(orderNoInfo.getCallback(), OrderNoInfoCallback.class);
        if (orderCallback == null){
            ToastUtil.showBottomToast("支付参数异常");
        }else {
            //支付
            PayReq req = new PayReq();
            // The app id comes from the parsed parameters, so one value both registers the API and
            // fills req.appId.
            IWXAPI api = WXAPIFactory.createWXAPI(this, orderCallback.getAppid());
            api.registerApp(orderCallback.getAppid());
            req.appId = orderCallback.getAppid();
            req.partnerId = orderCallback.getPartnerid();
            req.prepayId = orderCallback.getPrepayid();
            req.nonceStr = orderCallback.getNoncestr();
            req.timeStamp = orderCallback.getTimestamp();
            req.packageValue = orderCallback.getPackages();
            req.sign = orderCallback.getSign();
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            api.sendReq(req);
        }

        // This runs on both branches, so the activity lives only long enough to hand the request
        // to WeChat.
        finish();
    }

    public static void laungh(Context context, OrderNoInfo orderNoInfo) {
        Intent intent = new Intent(context, WXPayActivity.class);
        // OrderNoInfo must be Serializable, because onCreate reads it back with
        // getSerializableExtra under this same key.
        intent.putExtra("orderNoInfo", orderNoInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        orderNoInfo = (OrderNoInfo) getIntent().getSerializableExtra("orderNoInfo");
        // The type and id are stored before startWxPay sends the request, because the result
        // handlers run in another activity and read them from AppStateHelper.
        AppStateHelper.putOrderType(this,orderNoInfo.getOrder_type());
        AppStateHelper.putOrderId(this, orderNoInfo.getOrder_id());
        startWxPay();
    }

}
