// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest): a request whose body is read as a string (charset from the Content-Type, else UTF-8).
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {
    public StringRequest(String url, RequestMethod method) { super(url, method); }

    @Override
    protected String parse(String contentType, byte[] body) {
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try { charset = Charset.forName(part.substring(8).replace("\"", "")); } catch (Exception ignored) { }
                }
            }
        }
        return new String(body, charset);
    }
}
