// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp): a file sent as a multipart part, its type guessed from the name.
package com.yolanda.nohttp;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileBinary implements Binary {
    private final File file;

    public FileBinary(File file) { this.file = file; }

    public String getFileName() { return file.getName(); }

    public RequestBody getBody() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
    }
}
