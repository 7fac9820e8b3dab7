/*
 * Tests two parts of the HTTP client: how encode builds a request signature, and what a failed
 * reply does to the stored login. The signature is checked against an MD5 computed here from the
 * same sorted string, so any change to ordering, joining or the appended key and timestamp breaks
 * it. The second test sends two error replies and checks that only errCode 40001 clears the saved
 * user and profile.
 */
package com.solnenex.medicalonline.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric because the client and the application's stored user need an Android
 * context.
 */
@RunWith(RobolectricTestRunner.class)
public class ManGoHttpClientTest {
    @Rule public Backend backend = new Backend();
    /**
     * Lowercase hex MD5 of the UTF-8 bytes; signum 1 keeps the digest positive, and %032x pads it
     * back to 32 digits when it starts with zero bytes.
     */
    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void encodeSignsSortedParamsWithKeyAndTimestamp() throws Exception {
        // Keys are put out of order and in mixed case to pin the sort. Uppercase sorts before
        // lowercase by character code, giving B=3&a=1&b=2, followed by the sign key and the
        // timestamp.
        RequestParams params = new RequestParams();
        params.put("b", "2");
        params.put("a", "1");
        params.put("B", "3");
        assertEquals(md5("B=3&a=1&b=2" + ApiUrls.SIGN_KEY + 1234L), ManGoHttpClient.encode(params, 1234L));
        // no params: only the key and the timestamp are hashed
        assertEquals(md5(ApiUrls.SIGN_KEY + 99L), ManGoHttpClient.encode(new RequestParams(), 99L));
    }

    @Test
    public void sessionExpiryClearsTheUserAndOtherErrorsKeepIt() throws Exception {
        // A user must be logged in first, so that clearing it on expiry can be observed.
        Screens.login();
        // A one-element array lets the anonymous callback record which path ran, since locals it
        // captures must be effectively final.
        String[] got = new String[1];
        DataCallback callback = new DataCallback() {
            @Override public void dataError(String s) { got[0] = "error"; }
            @Override public void dataSucceed(String s) { got[0] = "ok"; }
            @Override public void dataSucceedFlag0(String s) { got[0] = "flag0:" + s; }
        };
        // errCode 1 is an ordinary error: the callback runs but the logged-in user stays.
        backend.reply(ApiUrls.USER_INFO_URL, "{\"errCode\":1,\"msg\":\"busy\",\"data\":\"\"}");
        ManGoHttpClient.get(ApiUrls.USER_INFO_URL, new RequestParams(), callback);
        assertTrue(Backend.await(() -> got[0] != null));
        assertNotNull(MyApplication.getInstance().readLoginUser());

        got[0] = null;
        // errCode 40001 ends the session: both the login user and the full profile are cleared.
        backend.reply(ApiUrls.USER_INFO_URL, "{\"errCode\":40001,\"msg\":\"登录过期\",\"data\":\"\"}");
        ManGoHttpClient.get(ApiUrls.USER_INFO_URL, new RequestParams(), callback);
        assertTrue(Backend.await(() -> got[0] != null));
        assertNull(MyApplication.getInstance().readLoginUser());
        assertNull(MyApplication.getInstance().readAllUserInfo());
    }
}
