// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest): runs added requests one after another on a worker thread and
// reports onStart, onSucceed (any answer received) or onFailed (no answer), then onFinish, on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * One worker thread, so added requests run strictly one at a time in the order added; the
     * NoHttp queue made by NoHttp.newRequestQueue() runs several requests at once on a pool of
     * threads.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        main.post(new Runnable() { public void run() { listener.onStart(what); } });
        executor.execute(new Runnable() {
            public void run() {
                long start = System.currentTimeMillis();
                Response<T> response = null;
                Exception error = null;
                try { response = request.execute(); } catch (Exception e) { error = e; }
                final Response<T> r = response;
                final Exception ex = error;
                final long millis = System.currentTimeMillis() - start;
                main.post(new Runnable() {
                    public void run() {
                        if (ex == null) listener.onSucceed(what, r);
                        else listener.onFailed(what, request.url(), null, ex, -1, millis);
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
