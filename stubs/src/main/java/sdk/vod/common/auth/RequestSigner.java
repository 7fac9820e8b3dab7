// Stand-in for the Aliyun VOD SDK helper (sdk.vod.common.auth.RequestSigner, also imported as
// sdk.net.openapi.auth.RequestSigner): signs an Aliyun OpenAPI RPC request (HMAC-SHA1 over the sorted,
// percent-encoded parameters, as the OpenAPI documentation describes) and builds its url.
package sdk.vod.common.auth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    private final String accessKeyId;
    private final String accessKeySecret;

    public RequestSigner(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String buildSignedUrl(String baseUrl, String method, Map<String, String> commonParams, Map<String, String> params) {
        TreeMap<String, String> all = new TreeMap<>();
        for (Map<String, String> m : new Map[]{commonParams, params})
            if (m != null) for (Map.Entry<String, String> e : m.entrySet()) if (e.getValue() != null) all.put(e.getKey(), e.getValue());
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (q.length() > 0) q.append('&');
            q.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        String toSign = method + "&" + encode("/") + "&" + encode(q.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((accessKeySecret + "&").getBytes("UTF-8"), "HmacSHA1"));
            String sig = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);
            return baseUrl + "?" + q + "&Signature=" + encode(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
