/*
 * Encrypts UTF-8 text with AES and returns Base64 text in one call; any failure becomes an
 * unchecked IllegalStateException.
 */
package com.solnenex.medicalonline.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a text for the server: AES (ECB, PKCS5 padding) with the key's UTF-8 bytes cut or
 * zero-padded to 16 bytes, then Base64 without line breaks.
 */
public class CryptoUtil {
    public static String Encode(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Any key yields an AES-128 key; for example, a 20-byte key loses its last 4 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            // NO_WRAP keeps the result on one line so it can go into a request as it is.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
