// Part of the stand-in for the app's backend, which can't be had: the HTTP server and its routes.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1 and answers the app's paths in its {code, msg, data} envelope: "1" with the
 * route's data, the refusal's code and message otherwise. Unknown paths get HTTP 404. GET
 * files/&lt;name&gt; serves uploads and the seed's pictures, GET static/&lt;name&gt; the seed's pages.
 * Each area's routes live in one file with a static register(StubServer) called from
 * {@link #registerRoutes}.
 */
public class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(Seed.load(baseUrlOf(http.getAddress().getPort())), baseUrlOf(http.getAddress().getPort()));
        registerRoutes();
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    private void registerRoutes() {
        // One line per area's routes file.
        StartRoutes.register(this);
        AccountRoutes.register(this);
        FileRoutes.register(this);
        PhoneRoutes.register(this);
        SupplyRoutes.register(this);
        NewsRoutes.register(this);
        CompanyRoutes.register(this);
        PurchaseRoutes.register(this);
        ServiceRoutes.register(this);
        MarketRoutes.register(this);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the value for URLConfig's base URL. */
    public String baseUrl() {
        return baseUrlOf(port());
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the handler of a path, given without the leading "/" (e.g. "user/login"). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    private static String baseUrlOf(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            if (path.startsWith("static/")) {
                serveStatic(ex, path.substring(7));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                log(ex, path, "", "404");
                send(ex, 404, "text/plain; charset=utf-8", ("no route: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Request.Part> parts = new HashMap<>();
            String text = "";
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                parts = Request.parseMultipart(contentType, raw);
            } else {
                text = new String(raw, StandardCharsets.UTF_8);
            }
            JsonObject envelope = new JsonObject();
            Request req;
            synchronized (store) {
                req = new Request(store, path, Request.parseBody(text), Request.parseQuery(ex.getRequestURI().getRawQuery()),
                        parts, store.sessionUser(cookie(ex, "token")));
                try {
                    Object data = handler.handle(req);
                    envelope.addProperty("code", "1");
                    envelope.addProperty("msg", "成功");
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : Seed.GSON.toJsonTree(data));
                } catch (Refusal r) {
                    envelope.addProperty("code", r.code);
                    envelope.addProperty("msg", r.getMessage());
                }
            }
            for (String c : req.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            String q = ex.getRequestURI().getRawQuery();
            log(ex, q == null ? path : path + "?" + q, text, envelope.get("code").getAsString());
            send(ex, 200, "application/json; charset=utf-8", Seed.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.Upload up;
        synchronized (store) {
            up = store.uploads.get(name);
        }
        if (up != null) {
            send(ex, 200, up.contentType, up.bytes);
        } else if (name.matches("seed-[A-Za-z0-9_-]+\\.png")) {
            send(ex, 200, "image/png", Png.forName(name, 240, 100));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("no file: " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        JsonElement pages = store.seed("static");
        JsonElement page = pages != null && pages.isJsonObject() ? pages.getAsJsonObject().get(name) : null;
        if (page == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no page: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static void log(HttpExchange ex, String path, String body, String code) {
        String b = body.length() > 200 ? body.substring(0, 200) + "..." : body;
        System.out.println("[stand-in] " + ex.getRequestMethod() + " /" + path + " " + b + " -> " + code);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Starts the stand-in on args[0] (default 8080) and keeps it running. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Backend stand-in at " + server.baseUrl() + " (seed " + Seed.path().toAbsolutePath() + ")");
        System.out.println("Point the app at it with -Dfoodfluency.base_url=" + server.baseUrl());
        Thread.currentThread().join();
    }
}
