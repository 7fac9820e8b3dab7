/*
 * Stand-in for the app's backend server (the host in config.ApiUrls), which can't be had.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every request, GET or
 * POST, with the file of its caller's data folder named by the request path (JSON replies, images,
 * pages alike); a path with no file gets 404. It holds no reply of its own. It keeps the requests it
 * got (method, path, decoded parameters, uploaded file names) for tests to read.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public static final int DEFAULT_PORT = 8808;

    /** One request as the server saw it. */
    public static class Request {
        public final String method, path;
        /** Query, url-encoded body and multipart text fields, decoded, in the order sent. */
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Multipart file fields: field name to the uploaded file's name. */
        public final Map<String, String> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The first value sent under name, or null. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private final File dataDir;
    private final int port;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public StandInServer(File dataDir) {
        this(dataDir, DEFAULT_PORT);
    }

    public StandInServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The requests got so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Request req = new Request(ex.getRequestMethod(), path);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
        }
        synchronized (requests) {
            requests.add(req);
        }
        File file = new File(dataDir, path);
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] reply = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName(), reply));
        ex.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String contentType(String name, byte[] reply) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (type != null) return type;
        String start = new String(reply, 0, Math.min(reply.length, 64), StandardCharsets.UTF_8).trim();
        if (start.startsWith("{") || start.startsWith("[")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void parseUrlEncoded(String text, Request req) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Request req) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        // ISO-8859-1 keeps one char per byte, so part bodies can be cut out by index.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher nm = NAME.matcher(head);
            if (!nm.find()) continue;
            String name = new String(nm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher fm = FILENAME.matcher(head);
            if (fm.find()) {
                req.files.put(name, new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                req.add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java backend.StandInServer DATA_FOLDER [PORT]. */
    public static void main(String[] args) throws IOException {
        new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT).start();
    }
}
