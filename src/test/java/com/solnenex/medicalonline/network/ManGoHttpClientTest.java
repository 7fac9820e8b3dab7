package com.solnenex.medicalonline.network;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManGoHttpClientTest {
    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void encodeSignsSortedParamsWithKeyAndTimestamp() throws Exception {
        RequestParams params = new RequestParams();
        params.put("b", "2");
        params.put("a", "1");
        params.put("B", "3");
        assertEquals(md5("B=3&a=1&b=2" + ApiUrls.SIGN_KEY + 1234L), ManGoHttpClient.encode(params, 1234L));
        // no params: only the key and the timestamp are hashed
        assertEquals(md5(ApiUrls.SIGN_KEY + 99L), ManGoHttpClient.encode(new RequestParams(), 99L));
    }
}
