// Stand-in for the Aliyun VOD SDK helper (sdk.vod.common.util.JsonUtils, also imported as
// sdk.net.openapi.util.JsonUtils and sdk.support.common.util.JsonUtils): reads a value under the first of the
// given keys that is present.
package sdk.vod.common.util;

import org.json.JSONObject;

public class JsonUtils {
    private static String key(JSONObject o, String... keys) {
        if (o != null) for (String k : keys) if (o.has(k) && !o.isNull(k)) return k;
        return null;
    }

    /** "" when no key is present. */
    public static String getString(JSONObject o, String... keys) {
        String k = key(o, keys);
        return k == null ? "" : o.optString(k, "");
    }

    /** 0 when no key is present or the value is no number. */
    public static int getInt(JSONObject o, String... keys) {
        String k = key(o, keys);
        return k == null ? 0 : o.optInt(k, 0);
    }

    public static JSONObject getJSONObject(JSONObject o, String... keys) {
        String k = key(o, keys);
        return k == null ? null : o.optJSONObject(k);
    }
}
