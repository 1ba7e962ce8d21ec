package com.nd.smartcan.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A content service on this machine (JDK HttpServer) that answers from the request: the service config, the
 * service's hosts (itself), uploads (multipart only, kept in memory under a new dentry id), dentries and downloads
 * (with Range). Only requests that carry the accepted session are served; others get 403.
 */
public final class ContentServer {

    final HttpServer server;
    final String host;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, String> names = new ConcurrentHashMap<>();
    /** The file name each upload's file part came with. */
    public final Map<String, String> fileNames = new ConcurrentHashMap<>();
    public volatile String acceptedSession = "";

    public ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        host = server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The base URL the app's config points at. */
    public String baseUrl() {
        return "http://" + host + "/v0.1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        requests.add(ex.getRequestMethod() + " " + path);
        if (path.startsWith("/v0.1/services/serviceName/")) {
            send(ex, 200, "{\"name\":\"" + path.substring(path.lastIndexOf('/') + 1) + "\",\"platform\":\"s3\"}");
        } else if (path.equals("/v0.1/hosts")) {
            String hosts = "[\"" + host + "\"]";
            send(ex, 200, "{\"data\":{\"hosts\":{\"api\":" + hosts + ",\"upload\":" + hosts
                    + ",\"download\":{\"public\":" + hosts + ",\"private\":" + hosts + "}}}}");
        } else if (!acceptedSession.equals(query.get("session"))) {
            send(ex, 403, "{\"code\":\"CS/AUTH_DENIED\"}");
        } else if (path.equals("/v0.1/upload") && !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"))
                .startsWith("multipart/form-data; boundary=")) {
            send(ex, 400, "{\"code\":\"CS/INVALID_ARGUMENT\"}");
        } else if (path.equals("/v0.1/upload")) {
            Map<String, String> partFileNames = new HashMap<>();
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body, partFileNames);
            String id = UUID.randomUUID().toString();
            String name = new String(parts.get("name"), StandardCharsets.UTF_8);
            files.put(id, parts.get("file"));
            names.put(id, name);
            fileNames.put(id, partFileNames.getOrDefault("file", ""));
            send(ex, 200, dentry(id));
        } else if (path.startsWith("/v0.1/dentries/") && files.containsKey(path.substring(15))) {
            send(ex, 200, dentry(path.substring(15)));
        } else if (path.equals("/v0.1/download") && files.containsKey(query.get("dentryId"))) {
            download(ex, files.get(query.get("dentryId")));
        } else {
            send(ex, 404, "{\"code\":\"CS/NOT_FOUND\"}");
        }
    }

    private String dentry(String id) {
        return "{\"dentry_id\":\"" + id + "\",\"name\":\"" + names.get(id) + "\",\"type\":1,\"inode\":{\"size\":"
                + files.get(id).length + "}}";
    }

    private static void download(HttpExchange ex, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null) {
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
        } else {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(bounds[1]), data.length - 1);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            ex.sendResponseHeaders(206, to - from + 1);
            ex.getResponseBody().write(data, from, to - from + 1);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * The parts of a multipart body by name; a later part of the same name wins. The file names of the parts that
     * have one go into fileNames, by part name.
     */
    private static Map<String, byte[]> multipart(String contentType, byte[] body, Map<String, String> fileNames) {
        byte[] boundary = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9))
                .getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Map<String, byte[]> parts = new HashMap<>();
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i + boundary.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + boundary.length), boundary)) {
                starts.add(i);
            }
        }
        for (int p = 0; p + 1 < starts.size(); p++) {
            String part = new String(data, starts.get(p), starts.get(p + 1) - starts.get(p), StandardCharsets.ISO_8859_1);
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"") + 6;
            String name = part.substring(nameAt, part.indexOf('"', nameAt));
            int fileNameAt = part.indexOf("filename=\"") + 10;
            if (fileNameAt > 9 && fileNameAt < headerEnd) {
                fileNames.put(name, part.substring(fileNameAt, part.indexOf('"', fileNameAt)));
            }
            parts.put(name, Arrays.copyOfRange(data, starts.get(p) + headerEnd + 4, starts.get(p + 1)));
        }
        return parts;
    }
}
