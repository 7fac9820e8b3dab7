// Part of the Adapay SDK's internals (unnamed.*, missing from the tree), written from its callers in
// com.selrelia.android.adapay: pays a created payment through the wallet app named by its channel.
// No wallet app exists here, so the payment ends unpaid (cancelled, "0013") unless a test called
// setNextPayResult("success") before it. Results reach PaymentManager's listener on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selrelia.android.adapay.PaymentManager;
import com.selrelia.android.adapay.R;
import com.selrelia.android.adapay.bean.Payment;

public class AppPayHandler {
    static final String SUCCESS = "success";
    static final String FAIL = "fail";
    static final String CANCEL = "cancel";
    private static String nextPayResult = CANCEL;
    private static Payment current;
    private final Activity activity;
    private final Payment payment;

    public AppPayHandler(Activity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
    }

    /** Test hook: the next payment's result ("success", "fail" or "cancel"); one use only. */
    public static synchronized void setNextPayResult(String payResult) {
        nextPayResult = payResult;
    }

    static synchronized String takeNextPayResult() {
        String r = nextPayResult;
        nextPayResult = CANCEL;
        return r;
    }

    public void start() {
        current = payment;
        finish(activity, takeNextPayResult());
    }

    /** Reports a wallet's answer ("success", "fail", anything else: cancelled) on the main looper. */
    static void finish(final Activity activity, final String payResult) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (SUCCESS.equals(payResult)) handleSuccess(activity);
                else if (FAIL.equals(payResult)) notifyFailure("0001", activity.getString(R.string.failed));
                else notifyFailure("0013", activity.getString(R.string.payment_cancelled));
            }
        });
    }

    public static void handleSuccess(Activity activity) {
        PayUtils.notifyResult("0000", activity.getString(R.string.success), current, PaymentManager.getListener());
    }

    public static void notifyFailure(String code, String msg) {
        PayUtils.notifyResult(code, msg, current, PaymentManager.getListener());
    }
}
