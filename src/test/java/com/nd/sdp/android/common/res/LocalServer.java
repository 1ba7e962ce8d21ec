package com.nd.sdp.android.common.res;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

/**
 * A small HTTP server on this machine for the P03 tests: answers every request with the JSON its function makes
 * from the request's path and query (with the status set in {@link #status}), and keeps the requests it saw
 * ("GET /path?query").
 */
public final class LocalServer implements AutoCloseable {

    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /** The bodies of the requests it saw, in the same order. */
    public final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    /** Files served as they are (path to bytes), ahead of the JSON answers. */
    public final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The status the JSON answers go with. */
    public volatile int status = 200;
    private final HttpServer server;

    public LocalServer(Function<String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String target = exchange.getRequestURI().toString();
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            requests.add(exchange.getRequestMethod() + " " + target);
            byte[] file = files.get(target);
            byte[] body = file != null ? file : answer.apply(target).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", file != null ? "application/octet-stream" : "application/json");
            exchange.sendResponseHeaders(file != null ? 200 : status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * A paging server's answer: the items (JSON objects) from the request's offset, at most its limit ($offset and
     * $limit, or offset and limit); none when it asks for no limit.
     */
    public static String page(String target, String... items) {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        String decoded = java.net.URLDecoder.decode(target, StandardCharsets.UTF_8);
        for (String pair : decoded.substring(decoded.indexOf('?') + 1).split("&")) {
            query.put(pair.substring(0, Math.max(0, pair.indexOf('='))).replace("$", ""), pair.substring(pair.indexOf('=') + 1));
        }
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), items.length);
        int end = Math.min(offset + Integer.parseInt(query.getOrDefault("limit", "0")), items.length);
        return "{\"total\":" + items.length + ",\"items\":[" + String.join(",", java.util.Arrays.asList(items).subList(offset, end)) + "]}";
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
