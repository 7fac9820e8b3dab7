// Stand-in for the Aliyun VOD SDK helper (sdk.support.common.util.Base64Utils): Base64 decoding to a UTF-8 string.
package sdk.support.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /** null when the text is null or no Base64. */
    public static String getDecodeBase64(String s) {
        if (s == null) return null;
        try {
            return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
