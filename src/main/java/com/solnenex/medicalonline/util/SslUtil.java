/*
 * getDefault gives the platform's shared default SSLContext, backed by the system trust store; its
 * one checked failure is turned into null.
 */
package com.solnenex.medicalonline.util;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/** The SSL context given to NoHttp requests; null when none can be had (callers then keep theirs). */
public class SslUtil {
    public static SSLContext getDefaultSLLContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
