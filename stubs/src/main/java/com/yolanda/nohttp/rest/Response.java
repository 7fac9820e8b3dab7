// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest): the result of a request, its code and parsed body.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final String url;
    private final int responseCode;
    private final T result;

    Response(String url, int responseCode, T result) {
        this.url = url;
        this.responseCode = responseCode;
        this.result = result;
    }

    public T get() { return result; }

    public int responseCode() { return responseCode; }

    public String url() { return url; }

    @Override
    public String toString() { return String.valueOf(result); }
}
