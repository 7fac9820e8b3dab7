/*
 * Prepares server replies for bean parsing and turns escaped text into readable characters.
 */
package com.solnenex.medicalonline.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for the server's JSON replies. */
public class UrlUtil {
    /**
     * The reply as text for fastjson. The server sends an empty list "data":[] when there is
     * nothing, where the beans expect an object; that key is left out (so getData() gives null).
     * The reply object itself is not changed.
     */
    public static String getObjectData(JSONObject response) {
        Object data = response.opt("data");
        if (data instanceof JSONArray && ((JSONArray) data).length() == 0) {
            try {
                // The copy is parsed back from text, so removing the key never touches the
                // caller's object.
                JSONObject copy = new JSONObject(response.toString());
                copy.remove("data");
                return copy.toString();
            } catch (JSONException e) {
                // If the text can't be parsed back, the reply goes out unchanged, empty list
                // included.
                return response.toString();
            }
        }
        return response.toString();
    }

    /** Turns \\uXXXX escapes in a text into their characters; other text stays as it is. */
    public static String unicodeToString(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // An escape needs the full six characters (a backslash, the letter u and four hex
            // digits); a shorter run at the end of the text is copied as it is.
            if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: copied as is
                }
            }
            // Ordinary characters, and the backslash of a failed escape, are copied one at a time;
            // the loop then tries again from the next character.
            sb.append(text.charAt(i++));
        }
        return sb.toString();
    }
}
