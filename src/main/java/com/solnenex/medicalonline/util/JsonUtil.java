/*
 * Serializes an org.json object to text; "{}" makes a missing reply parse as an empty object
 * instead of failing.
 */
package com.solnenex.medicalonline.util;

import org.json.JSONObject;

/** JSON replies as text for fastjson. */
public class JsonUtil {

    /** The reply as JSON text ("{}" for none). */
    public static String getObjectData(JSONObject response) {
        return response == null ? "{}" : response.toString();
    }
}
