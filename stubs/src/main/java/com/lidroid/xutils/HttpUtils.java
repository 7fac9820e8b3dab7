// Stand-in for xUtils 2 (com.lidroid.xutils): its configuration and file download, run on a thread pool over
// HttpURLConnection; autoResume continues a partial file with a Range request, autoRename takes the name the server
// gives in Content-Disposition. Callbacks come on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String userAgent;
    private int threadPoolSize = 3;
    /**
     * The size is only stored and nothing here caches. xUtils' HttpUtils uses it to size its cache
     * of GET answers.
     */
    private int httpCacheSize;
    private ExecutorService executor;

    public HttpUtils configUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

    public HttpUtils configRequestThreadPoolSize(int size) {
        threadPoolSize = size;
        executor = null;
        return this;
    }

    /** Size of the cache for text answers; downloads go to their file and are not cached. */
    public HttpUtils configHttpCacheSize(int size) { httpCacheSize = size; return this; }

    private synchronized ExecutorService executor() {
        if (executor == null) executor = Executors.newFixedThreadPool(threadPoolSize);
        return executor;
    }

    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callBack) {
        callBack.onStart();
        executor().execute(new Runnable() {
            public void run() {
                try {
                    final File file = fetch(url, new File(target), autoResume, autoRename, callBack);
                    // The status code is always 200 here, even for a resumed 206 download. xUtils'
                    // ResponseInfo carries the response's real status.
                    main.post(new Runnable() { public void run() { callBack.onSuccess(new ResponseInfo<>(file, 200)); } });
                } catch (final HttpException e) {
                    main.post(new Runnable() { public void run() { callBack.onFailure(e, e.getMessage()); } });
                }
            }
        });
    }

    private File fetch(String url, File file, boolean autoResume, boolean autoRename, final RequestCallBack<File> callBack) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (userAgent != null) conn.setRequestProperty("User-Agent", userAgent);
            long have = autoResume && file.isFile() ? file.length() : 0;
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code == 416) return file;
            if (code >= 300) throw new HttpException(code, conn.getResponseMessage(), null);
            boolean append = have > 0 && code == 206;
            if (!append) have = 0;
            String disposition = conn.getHeaderField("Content-Disposition");
            if (autoRename && disposition != null && disposition.contains("filename=")) {
                String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").split(";")[0].trim();
                if (name.length() > 0) file = new File(file.getParentFile(), name);
            }
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            final long total = conn.getContentLengthLong() < 0 ? -1 : conn.getContentLengthLong() + have;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long current = have;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    current += n;
                    final long c = current;
                    // Progress is posted after every 8 KB buffer. xUtils throttles onLoading to
                    // the callback's rate, one second by default.
                    main.post(new Runnable() { public void run() { callBack.onLoading(total, c, false); } });
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new HttpException(0, e.toString(), e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
