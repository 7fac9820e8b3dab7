// Stand-in for the Aliyun player SDK (com.alivc.player.TBMPlayer): the native DRM helper. Without the native
// library no key can be derived: encrypted sources get no key and are played as given.
package com.alivc.player;

import android.util.Base64;

import java.security.SecureRandom;

public class TBMPlayer {
    public static String getClientRand() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String getEncryptRand(String clientRand) {
        return clientRand == null ? null : Base64.encodeToString(clientRand.getBytes(), Base64.NO_WRAP);
    }

    public static String getKey(String userName, String vid, String keyParam) { return null; }

    public static int getCircleCount(String userName, String vid, String keyParam) { return 10; }
}
