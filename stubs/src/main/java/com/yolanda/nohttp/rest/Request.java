// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest): url, method, parameters (text and files) and SSL factory of a
// request; GET sends them in the query, POST as a form or, with files, as multipart (encoded by OkHttp's bodies).
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private SSLSocketFactory sslSocketFactory;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * The real Request also accepts boolean, double and other value types; only String, int, long,
     * float and files exist here.
     */
    public void add(String key, String value) { params.add(new SimpleEntry<String, Object>(key, value)); }

    public void add(String key, int value) { add(key, String.valueOf(value)); }

    public void add(String key, long value) { add(key, String.valueOf(value)); }

    public void add(String key, float value) { add(key, String.valueOf(value)); }

    public void add(String key, Binary binary) { params.add(new SimpleEntry<String, Object>(key, binary)); }

    public void add(String key, List<Binary> binaries) { for (Binary b : binaries) add(key, b); }

    public void addHeader(String key, String value) { headers.add(new SimpleEntry<>(key, value)); }

    public void setSSLSocketFactory(SSLSocketFactory factory) { sslSocketFactory = factory; }

    public RequestMethod getRequestMethod() { return method; }

    /** The address the request goes to: for GET with its parameters URL-encoded in the query. */
    public String url() {
        if (method != RequestMethod.GET || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, Object> e : params) {
                if (e.getValue() instanceof Binary) continue;
                if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ex) { throw new RuntimeException(ex); }
        return sb.toString();
    }

    /** The text parameters as key=value pairs joined by '&', not encoded. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params) {
            if (e.getValue() instanceof Binary) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    protected abstract T parse(String contentType, byte[] body);

    private RequestBody body() {
        boolean files = false;
        for (Map.Entry<String, Object> e : params) files |= e.getValue() instanceof Binary;
        if (!files) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params) form.add(e.getKey(), (String) e.getValue());
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params) {
            if (e.getValue() instanceof Binary) {
                Binary b = (Binary) e.getValue();
                multi.addFormDataPart(e.getKey(), b.getFileName(), b.getBody());
            } else multi.addFormDataPart(e.getKey(), (String) e.getValue());
        }
        return multi.build();
    }

    /** Sends the request and reads the answer (the error body for codes of 400 and up). */
    Response<T> execute() throws Exception {
        String address = url();
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (sslSocketFactory != null && conn instanceof HttpsURLConnection)
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            // Fixed at ten seconds each; the real Request lets callers change them with
            // setConnectTimeout and setReadTimeout.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method.name());
            for (Map.Entry<String, String> h : headers) conn.addRequestProperty(h.getKey(), h.getValue());
            if (method == RequestMethod.POST) {
                RequestBody body = body();
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", String.valueOf(body.contentType()));
                conn.setFixedLengthStreamingMode(buffer.size());
                buffer.writeTo(conn.getOutputStream());
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
            }
            return new Response<>(address, code, parse(conn.getContentType(), out.toByteArray()));
        } finally {
            conn.disconnect();
        }
    }
}
