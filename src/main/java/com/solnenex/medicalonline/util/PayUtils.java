/*
 * Two payment entry points. doAlipay saves the order type and id through AppStateHelper and then
 * passes the server's payment JSON to PaymentManager.doPay. Its callback opens PaySuccessActivity
 * only for the PAY_SUCCEEDED code and shows a toast for anything else. startWechatPay launches a
 * WeChat mini program, putting the server path, the kind and the URL-encoded order JSON into the
 * page query; the result of that payment does not come back to this class.
 */
package com.solnenex.medicalonline.util;

import android.app.Activity;
import android.content.Context;

import com.selrelia.android.adapay.PaymentListener;
import com.selrelia.android.adapay.PaymentManager;
import com.selrelia.android.adapay.bean.PaymentResult;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Payment through the aggregate channel (charge channel 3): Alipay goes through Adapay's
 * PaymentManager with the payment the server created for the order; WeChat opens the pay mini
 * program, whose result comes back to WXEntryActivity.
 */
public class PayUtils {

    /** The WeChat app id and the mini program's original id (credentials are not in the sources). */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * WXLaunchMiniProgram.Req takes the mini program's original id as its userName.
     */
    private static final String WX_MINI_PROGRAM_ID = "WX_MINI_PROGRAM_ID_PLACEHOLDER";
    /** Adapay's result code of a completed payment. */
    private static final String PAY_SUCCEEDED = "0000";

    /**
     * Pays the order with Alipay through Adapay; orderNoInfo.getCallback() is the Adapay payment
     * JSON. Paid: PaySuccessActivity for the order; otherwise the reason is shown.
     */
    public static void doAlipay(final Activity activity, final OrderNoInfo orderNoInfo) {
        // Saved before paying starts, so the order type and id are stored whatever the outcome.
        AppStateHelper.putOrderType(activity, orderNoInfo.getOrder_type());
        AppStateHelper.putOrderId(activity, orderNoInfo.getOrder_id());
        PaymentManager.doPay(activity, orderNoInfo.getCallback(), new PaymentListener() {
            @Override
            public void onPayment(PaymentResult result) {
                // A null result or any other result code counts as not paid.
                if (result != null && PAY_SUCCEEDED.equals(result.getResultCode())) {
                    PaySuccessActivity.laungh(activity, "支付成功", orderNoInfo.getOrder_type(), orderNoInfo.getOrder_id());
                } else {
                    // The SDK's message is shown as it is, and 支付失败 when that message is null or
                    // empty.
                    ToastUtil.showBottomToast(result == null || result.getResultMsg() == null || result.getResultMsg().equals("") ? "支付失败" : result.getResultMsg());
                }
            }
        });
    }

    /**
     * Opens the pay mini program on its pay page with the server path to call ("order/create" for
     * a new order, "order/pay" for an existing one), the order JSON and the kind ("1" new order,
     * "2" existing order).
     */
    public static void startWechatPay(Context context, String path, String data, String type) {
        // The true argument turns on the SDK's signature check; registerApp is repeated on each
        // call before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_MINI_PROGRAM_ID;
        // Only data is encoded, because order JSON holds characters such as "&" and "=" that would
        // break the query; path and type are fixed values such as "order/create" and "1".
        req.path = "pages/pay/pay?path=" + path + "&type=" + type + "&data=" + ChineseUtil.toURLEncoded(data);
        api.sendReq(req);
    }
}
