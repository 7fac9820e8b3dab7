// Stand-in for the Aliyun VOD SDK helper (sdk.vod.common.auth.Credentials, also imported as
// sdk.net.openapi.auth.Credentials): the common parameters of an Aliyun OpenAPI (RPC style) request.
package sdk.vod.common.auth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Credentials {
    private final String accessKeyId;
    private final String accessKeySecret;

    public Credentials(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /** A new mutable map: Format, AccessKeyId, SignatureMethod, SignatureVersion, SignatureNonce, Timestamp (UTC). */
    public Map<String, String> getCommonParams() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> m = new HashMap<>();
        m.put("Format", "JSON");
        m.put("AccessKeyId", accessKeyId);
        m.put("SignatureMethod", "HMAC-SHA1");
        m.put("SignatureVersion", "1.0");
        m.put("SignatureNonce", UUID.randomUUID().toString());
        m.put("Timestamp", f.format(new Date()));
        return m;
    }
}
