// Part of the Adapay SDK's internals (unnamed.*, missing from the tree), written from its callers in
// com.selrelia.android.adapay: pays a QR/scan-channel payment. Nobody can scan a code here, so it
// ends like AppPayHandler: unpaid (cancelled) unless a test set the next result.
package unnamed;

import android.app.Activity;

import com.selrelia.android.adapay.bean.Payment;

public class QrPayHandler {
    private final Activity activity;
    private final Payment payment;

    public QrPayHandler(Activity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
    }

    public void start() {
        new AppPayHandler(activity, payment).start();
    }
}
