// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp): a file part of a multipart request.
package com.yolanda.nohttp;

import okhttp3.RequestBody;

public interface Binary {
    String getFileName();

    RequestBody getBody();
}
