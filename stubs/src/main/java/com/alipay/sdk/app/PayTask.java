// Stand-in for the Alipay SDK: com.alipay.sdk.app.PayTask. The served alipaysdk-android 15.8.12 loads
// under Robolectric but goes to Alipay's gateway and answers 4000/5000, and a test can't make it
// answer. There is no Alipay here: payV2 answers 6001 (cancelled) unless a test called
// setNextResultStatus("9000") before it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextResultStatus = CANCELLED;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the resultStatus of the next payV2 call ("9000" paid); one use only. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String r = nextResultStatus;
        nextResultStatus = CANCELLED;
        return r;
    }

    /**
     * Ignores orderInfo and showPayLoading and shows nothing; the real payV2 runs Alipay's payment
     * flow and blocks, while this returns at once.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeNextResultStatus();
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "user cancelled" : "");
        return result;
    }
}
