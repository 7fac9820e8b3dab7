/*
 * Receives the result of a payment screen and turns its "pay_result" extra into a call on
 * AppPayHandler: "success" goes to handleSuccess, and every other outcome goes to notifyFailure
 * with a code and a message. The activity sets no content of its own, so all its work happens in
 * onActivityResult.
 */
package com.selrelia.android.adapay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AppPayHandler;

/**
 * Adapay返回结果Activity
 */
public class AdapayResultActivity extends Activity {

    private static final String KEY_PAY_RESULT = "pay_result";

    private final static String RESULT_SUCCESS = "success";
    private final static String RESULT_FAIL = "fail";
    private final static String RESULT_CANCEL = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String errorCode = "0001";
        String errorMsg = "";
        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString(KEY_PAY_RESULT);
            if (!TextUtils.isEmpty(result)) {
                switch (result) {
                    case RESULT_SUCCESS:
                        AppPayHandler.handleSuccess(this);
                        return;
                    case RESULT_FAIL:
                        break;
                    case RESULT_CANCEL:
                        errorCode = "0013";
                        errorMsg = getString(R.string.payment_cancelled);
                        break;
                    default:
                        errorMsg = getString(R.string.empty_pay_result);
                        break;
                }
                AppPayHandler.notifyFailure(errorCode, errorMsg);
                return;
            }
        }

        AppPayHandler.notifyFailure(errorCode, getString(R.string.empty_pay_result));
    }
}
