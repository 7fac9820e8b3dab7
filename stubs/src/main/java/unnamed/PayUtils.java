// Part of the Adapay SDK's internals (unnamed.*, missing from the tree), written from its callers in
// com.selrelia.android.adapay: checks and parses the payment JSON and reports results.
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrelia.android.adapay.PaymentListener;
import com.selrelia.android.adapay.bean.Payment;
import com.selrelia.android.adapay.bean.PaymentResult;

public class PayUtils {
    public static boolean isParamsInvalid(Activity activity, String paymentJson) {
        return activity == null || activity.isFinishing() || TextUtils.isEmpty(paymentJson);
    }

    public static Payment parsePayment(String paymentJson) {
        try {
            return new Gson().fromJson(paymentJson, Payment.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void notifyResult(String code, String msg, PaymentListener listener) {
        notifyResult(code, msg, null, listener);
    }

    static void notifyResult(String code, String msg, Payment payment, PaymentListener listener) {
        if (listener == null) return;
        PaymentResult result = new PaymentResult();
        result.setResultCode(code);
        result.setResultMsg(msg);
        if (payment != null) {
            result.setId(payment.getId());
            result.setOrderNo(payment.getOrder_no());
            result.setAmount(payment.getPay_amt());
        }
        listener.onPayment(result);
    }
}
