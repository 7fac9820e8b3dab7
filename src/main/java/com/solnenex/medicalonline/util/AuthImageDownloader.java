/*
 * Supplies Universal Image Loader with image streams opened through HttpURLConnection. HTTPS URIs
 * get an HttpsURLConnection with the timeouts set and an explicit connect. Every connection is
 * read through a buffered, flushed stream. The default constructor uses 5 s connect and 20 s read
 * timeouts.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AuthImageDownloader extends BaseImageDownloader {
    public AuthImageDownloader(Context context) {
        // Timeouts are in milliseconds: 5 * 1000 is 5 s to connect, and 20 * 1000 is 20 s to read.
        this(context, 5 * 1000, 20 * 1000);
    }

    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context,connectTimeout,readTimeout);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException  {
        HttpURLConnection conn;
        URL url = null;
        try {
            url = new URL(imageUri);
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        // The scheme comes from the URI string through the base downloader's Scheme helper.
        if (Scheme.ofUri(imageUri) == Scheme.HTTPS) {
            conn = (HttpsURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.connect();
        } else{
            conn = (HttpURLConnection) url.openConnection();
        }
        // These lines give plain HTTP connections their timeouts, and getInputStream opens the
        // connection implicitly.
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return new FlushedInputStream(new BufferedInputStream(conn.getInputStream()));
    }

}
