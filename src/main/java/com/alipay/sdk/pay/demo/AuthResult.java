/*
 * Reads an authorisation result map into fields. The constructor copies resultStatus, result and
 * memo, then splits result on '&' and each pair at its first '=' to pick out result_code and
 * auth_code; all other keys are ignored. With a null map or an empty result string, the parsed
 * fields stay null.
 */
package com.alipay.sdk.pay.demo;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus, and from its result string
 * ("a=b&c=d") result_code ("200" granted) and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. Splitting at the first '=' keeps any later '=' in the
            // value, so "auth_code=a=b" yields "a=b".
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // Strips exactly one pair of surrounding double quotes, so the quoted value "\"200\""
            // becomes 200. A value that is a single quote character is kept, because the length
            // must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears twice, the later pair overwrites the earlier one.
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authCode = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
