/*
 * Detects CJK ideographs in text and percent-encodes text as UTF-8 so it can travel in request
 * parameters; wordEncoding applies the same encoding for multipart parts.
 */
package com.solnenex.medicalonline.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/** Chinese text in request parameters: detected and URL-encoded (UTF-8) before it is signed and sent. */
public class ChineseUtil {

    /**
     * Covers the CJK unified ideographs U+4E00 to U+9FA5 only, so Chinese punctuation and
     * full-width characters are not matched.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isContainChinese(String str) {
        // find() needs one match anywhere, so "abc中" counts as containing Chinese.
        return str != null && CHINESE.matcher(str).find();
    }

    /** UTF-8 URL encoding of the text; "" for null. */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) return "";
        try {
            // URLEncoder gives form encoding, in which a space becomes "+".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback is not reached in practice.
            return text;
        }
    }

    /** The text as it goes into a multipart form part (ASCII only there): UTF-8 URL-encoded. */
    public static String wordEncoding(String word) {
        return toURLEncoded(word);
    }
}
