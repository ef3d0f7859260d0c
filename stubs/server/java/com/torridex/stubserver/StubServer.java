/*
 * Runs a loopback HTTP server whose one handler decodes the path, refuses anything outside /capi/,
 * and drops extra leading slashes from the route. It then serves images/ and download/ bytes from
 * the store and h5/ pages from Api.page. Every other route goes through parse, which merges a
 * JSON, form or multipart body with the query parameters and only logs a bad ?sign=, before
 * Api.call answers it. Each read or write of store and api happens inside one lock, and reset
 * swaps both together, so a test hook and a request never see half-replaced state. A body that
 * cannot be parsed, or a runtime failure, still gets HTTP 200 with an error JSON, and every
 * response closes its connection.
 */
package com.torridex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the hosts http://api.example/capi/, https://api.example/capi/
 * and https://portal.shopapp.example/capi/, which cannot be reached here). It serves every path
 * the api/ classes name, keeps its state in memory (Store, with a small seed), answers in the
 * JSON shapes the app's parsers read ({"code":"000","data":...} or {"code":..,"errorMessage":..}),
 * serves uploaded pictures back under images/ and the web pages the app opens under h5/.
 *
 * <pre>
 *   StubServer server = StubServer.start(0);          // free loopback port
 *   System.setProperty("projectx.api.base", server.baseUrl());
 *   ...
 *   server.stop();
 * </pre>
 * Standalone: {@code java com.torridex.stubserver.StubServer [port]} prints the base URL.
 */
public final class StubServer {

    /** Secret of the ?sign= md5 rule (the same literal as the app's HttpManager). */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    /** Guards store and api: one call at a time works on the state. */
    private final Object lock = new Object();
    private Store store;
    private Api api;

    private StubServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/capi/";
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, executor);
        // started from a daemon thread, the server's dispatcher thread is a daemon too and never
        // keeps a test JVM alive
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        return server;
    }

    /** "http://127.0.0.1:PORT/capi/", the value for the projectx.api.base property. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Base of the web pages, as the app derives it from the same setting (GetURL). */
    public String webBaseUrl() {
        return baseUrl + "h5/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- calls for tests (what a phone, the payment gateway or a merchant would do) ----

    /**
     * Drops all state and loads the seed again (same ids as after start), so tests can share
     * one server (the app reads its web base once per class loader).
     */
    public void reset() {
        synchronized (lock) {
            store = new Store();
            store.seed(baseUrl + "images/");
            api = new Api(store, baseUrl);
        }
    }

    /** The last SMS code sent to phone (sms/send), or null if none was sent. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return store.lastSms.get(phone);
        }
    }

    /**
     * The payment gateway reports the trade paid: its orders become paid (status 2) and
     * pay/paymentStatus answers "true". Returns false for an unknown trade.
     */
    public boolean markTradePaid(String tradeNo) {
        synchronized (lock) {
            return api.markTradePaid(tradeNo);
        }
    }

    /** Trade numbers of a user's trades, oldest first (to find the one to mark paid). */
    public List<String> tradeNos(String phone) {
        synchronized (lock) {
            List<String> list = new ArrayList<>();
            Store.User u = store.userByPhone(phone);
            for (Store.Trade t : store.trades.values()) {
                if (u != null && t.userId == u.id) {
                    list.add(t.tradeNo);
                }
            }
            return list;
        }
    }

    /** Order codes of a user's orders, oldest first. */
    public List<String> orderCodes(String phone) {
        synchronized (lock) {
            List<String> list = new ArrayList<>();
            Store.User u = store.userByPhone(phone);
            for (Store.Order o : store.orders.values()) {
                if (u != null && o.userId == u.id) {
                    list.add(o.orderCode);
                }
            }
            return list;
        }
    }

    /** Order status (1 unpaid, 2 paid, 3 delivered, 5 received, 0 cancelled, 6 refund), -1 if unknown. */
    public int orderStatus(String orderCode) {
        synchronized (lock) {
            Store.Order o = store.orders.get(orderCode);
            return o == null ? -1 : o.status;
        }
    }

    /**
     * The merchant ships a paid order: status 3, a logistics record and its first trace.
     * Returns the tracking number, or null if the order is not paid.
     */
    public String shipOrder(String orderCode) {
        synchronized (lock) {
            return api.shipOrder(orderCode);
        }
    }

    /**
     * Customer service answers in the user's conversation (chat/message/list shows it next).
     * Returns false for an unknown user.
     */
    public boolean replyAsService(String phone, String text) {
        synchronized (lock) {
            Store.User u = store.userByPhone(phone);
            if (u != null) {
                api.addChatMessage(u.id, Api.SERVICE_SENDER, text);
            }
            return u != null;
        }
    }

    /** The stock left of a goods SKU, -1 if unknown. */
    public int stock(String goodsNo, String skuNo) {
        synchronized (lock) {
            Store.Goods g = store.goods.get(goodsNo);
            Store.Sku s = g == null ? null : g.sku(skuNo);
            return s == null ? -1 : s.stock;
        }
    }

    /** A user's points. */
    public long points(String phone) {
        synchronized (lock) {
            Store.User u = store.userByPhone(phone);
            return u == null ? -1 : u.integral;
        }
    }

    /** The user's current token, logging the user in if there is none (to start a test logged in). */
    public String tokenFor(String phone) {
        synchronized (lock) {
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                return null;
            }
            if (u.token == null) {
                u.token = store.newToken();
            }
            return u.token;
        }
    }

    /** Calls with a lower versionNo get code 128 (upgrade needed) from now on. */
    public void setMinVersionNo(int versionNo) {
        synchronized (lock) {
            store.minVersionNo = versionNo;
            store.latestVersionNo = Math.max(store.latestVersionNo, versionNo);
            store.latestVersionName = versionNo + ".0";
        }
    }

    /** Sets the area data version sys/property/list reports. */
    public void setAreaVersion(String version) {
        synchronized (lock) {
            store.areaVersion = version;
            store.properties.put("area.data.version", version);
        }
    }

    /** Crash reports received by sys/apperror/add (one JSON text per log entry). */
    public List<String> appErrors() {
        synchronized (lock) {
            return new ArrayList<>(store.appErrors);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println("StubServer " + server.baseUrl());
        System.out.println("web pages " + server.webBaseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            if (!path.startsWith("/capi/")) {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
                return;
            }
            // "capi//note/detail": leading slashes of the route are dropped
            String route = path.substring("/capi/".length());
            while (route.startsWith("/")) {
                route = route.substring(1);
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (route.startsWith("images/")) {
                Store.Image img;
                synchronized (lock) {
                    img = store.images.get(route.substring("images/".length()));
                }
                if (img == null) {
                    send(ex, 404, "text/plain; charset=utf-8", bytes("no such image"));
                } else {
                    send(ex, 200, img.contentType, img.bytes);
                }
                return;
            }
            if (route.startsWith("download/")) {
                byte[] pkg = null;
                synchronized (lock) {
                    if (route.equals("download/" + store.packageName())) {
                        pkg = store.packageBytes();
                    }
                }
                if (pkg == null) {
                    send(ex, 404, "text/plain; charset=utf-8", bytes("no such package"));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", pkg);
                }
                return;
            }
            if (route.startsWith("h5/")) {
                String html;
                synchronized (lock) {
                    html = api.page(route.substring("h5/".length()), query);
                }
                if (html == null) {
                    send(ex, 404, "text/html; charset=utf-8", bytes("<html><body>404</body></html>"));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", bytes(html));
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Request request;
            try {
                request = parse(route, query, body, contentType);
            } catch (RuntimeException e) {
                sendJson(ex, Api.fail(ApiError.PARAM, "请求格式错误"));
                return;
            }
            JsonObject answer;
            synchronized (lock) {
                answer = api.call(request);
            }
            sendJson(ex, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, Api.fail("999", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private Request parse(String route, Map<String, String> query, byte[] body, String contentType) {
        JsonObject params = new JsonObject();
        Request request;
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            request = new Request(route, query, params);
            Multipart.parse(body, contentType, params, request.files);
        } else {
            String text = Request.utf8(body).trim();
            if (!text.isEmpty()) {
                if (text.startsWith("{")) {
                    JsonElement e = JsonParser.parseString(text);
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        params.add(en.getKey(), en.getValue());
                    }
                } else {
                    for (Map.Entry<String, String> en : parseQuery(text).entrySet()) {
                        params.addProperty(en.getKey(), en.getValue());
                    }
                }
            }
            request = new Request(route, query, params);
            checkSign(route, query.get("sign"), params);
        }
        // extra parameters travel in the query string (putExtraParams)
        for (Map.Entry<String, String> en : query.entrySet()) {
            if (!"sign".equals(en.getKey()) && !params.has(en.getKey())) {
                params.addProperty(en.getKey(), en.getValue());
            }
        }
        return request;
    }

    /**
     * The app signs md5(key=value... sorted by key + secret). A mismatch is logged, not refused:
     * the app signs keys whose null value never reaches the body.
     */
    private void checkSign(String route, String sign, JsonObject params) {
        if (sign == null) {
            return;
        }
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> en : params.entrySet()) {
            JsonElement v = en.getValue();
            sorted.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> en : sorted.entrySet()) {
            sb.append(en.getKey()).append('=').append(en.getValue());
        }
        sb.append(SIGN_SECRET);
        if (!Store.md5(sb.toString()).equalsIgnoreCase(sign)) {
            System.err.println("StubServer: sign mismatch on " + route);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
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

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", bytes(json.toString()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request per connection: the app cancels a screen's requests with interruption
        // (loopj aborts even finished ones), which must not shut a connection another request
        // has since taken from the pool.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
