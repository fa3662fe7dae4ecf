package com.zallerix.vi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a small working server on the JDK's HTTP server, data in
 * memory. Every call answers {"code": 200, "message": "success", "data": ...}, or another code
 * and a message, with no data, on failure. Endpoints live under /app/, uploaded images under /img/.
 */
public class StubServer {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_SIGNED_IN = 401;

    /** One endpoint: takes the request's fields and answers the "data" of the envelope. */
    public interface Endpoint {
        Object handle(Req req) throws ApiError;
    }

    /** A failure answered with its own code and message. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request's form fields and uploaded files. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, java.util.List<String>> files = new LinkedHashMap<>();

        public String get(String key) {
            return params.get(key);
        }

        public String need(String key) throws ApiError {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(BAD_REQUEST, "缺少参数 " + key);
            }
            return v;
        }

        public long needLong(String key) throws ApiError {
            try {
                return Long.parseLong(need(key).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "参数有误 " + key);
            }
        }
    }

    public final Store store = new Store();
    UserApi users;
    ShowApi shows;
    public ProfileApi profiles;
    BodyApi body;
    PowerApi power;
    RecordApi records;
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final File imageDir;
    private HttpServer http;
    private String imageBase;

    public StubServer() throws IOException {
        imageDir = Files.createTempDirectory("vi-img").toFile();
        Apis.registerAll(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Reads a seed file of operator-made data (resource /seed/NAME) into the given shape. */
    <T> T seed(String name, Class<T> shape) {
        return gson.fromJson(new java.io.InputStreamReader(
                StubServer.class.getResourceAsStream("/seed/" + name), StandardCharsets.UTF_8), shape);
    }

    /** The last SMS code sent to a number, as the console shows it. */
    public String lastSmsCode(String mobile) {
        return users.lastSmsCode(mobile);
    }

    /** The logged-in user's id from the request's token. */
    public long userId(Req req) throws ApiError {
        Long id = store.tokens.get(req.get("token") == null ? "" : req.get("token"));
        if (id == null) {
            throw new ApiError(NOT_SIGNED_IN, "请先登录");
        }
        return id;
    }

    /** Starts on the given port (0 for any free one) on the loopback address. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/app/", this::serveApi);
        http.createContext("/img/", this::serveImage);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        imageBase = "http://127.0.0.1:" + port() + "/img/";
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps an uploaded image and returns the URL that serves it. */
    public String saveImage(String fileName) {
        return imageBase + fileName;
    }

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/app/".length());
        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new ApiError(404, "no such endpoint: " + path);
            }
            Req req = parse(ex);
            Object data;
            synchronized (store) {
                data = endpoint.handle(req);
            }
            envelope.put("code", OK);
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e));
        }
        String json;
        synchronized (store) {
            // the answer may hold the stored maps themselves, which other calls change
            json = gson.toJson(envelope);
        }
        send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange ex) throws IOException {
        File f = new File(imageDir, new File(ex.getRequestURI().getPath()).getName());
        if (f.isFile()) {
            send(ex, 200, "image/*", Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = System.nanoTime() + "_" + new File(fileName).getName();
                Files.write(new File(imageDir, stored).toPath(), content);
                req.files.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(saveImage(stored));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(name + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 2;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8182;
        StubServer server = new StubServer().start(port);
        System.out.println("stub server on http://127.0.0.1:" + server.port() + "/app/");
    }
}
