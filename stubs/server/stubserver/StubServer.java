// Stand-in for the backends the app and its SDKs call: a small HTTP server on 127.0.0.1 (free
// port), seeded from data.json beside it (one top-level key per area), with in-memory state.
// Each area serves its endpoints from its own route class, registered in start(). The areas share
// one state here: the users (AccountRoutes: phone, balance "money" in cents, points, plates;
// PayRoutes adds their "coupons"; MyRoutes their profile, ledgers, withdraw account, switches and
// feedback; ChargeRoutes their "chargeOrders") and the orders by plate (PayRoutes: the
// parking-order model and the home cards built from every area's orders; MyRoutes reads them as
// the user's parking records; AppointRoutes: reservations, brought to now by current), so that
// what one area changes another sees; and the locks AppointRoutes commands.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private AccountRoutes account;
    private ChargeRoutes charge;
    AppointRoutes appoint;
    /** Each area's rule bringing an order of its own kind to now (see current). */
    private final List<Consumer<JsonObject>> clocks = new ArrayList<>();
    /** Parking orders by plate number, oldest first; each a JSON object with at least "plateNo". */
    private final Map<String, List<JsonObject>> orders = new LinkedHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on a free port of 127.0.0.1 with every area's routes. */
    public static StubServer start() {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject();
            StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            new PositioningRoutes(data.getAsJsonObject("positioning")).register(server);
            server.account = new AccountRoutes(data.getAsJsonObject("account"));
            server.account.register(server);
            HomeRoutes home = new HomeRoutes(data.getAsJsonObject("home"), server);
            home.register();
            server.account.addAdverts(home.adverts, home.pictures);
            PayRoutes pay = new PayRoutes(data.getAsJsonObject("pay"), server);
            pay.register(server);
            new RentRoutes(data.getAsJsonObject("rent"), server, pay).register();
            new MyRoutes(data.getAsJsonObject("my"), server, pay, server.account).register(server);
            server.charge = new ChargeRoutes(data.getAsJsonObject("charge"), data.getAsJsonObject("home"),
                    data.getAsJsonObject("account").getAsJsonObject("config"), server);
            server.charge.register();
            new InvoiceRoutes(data.getAsJsonObject("invoice"), data.getAsJsonObject("account").getAsJsonObject("config"), server).register();
            server.appoint = new AppointRoutes(data.getAsJsonObject("appoint"), server, home, pay);
            server.appoint.register();
            server.http.setExecutor(server.executor);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** scheme://host:port, the value of the app.server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The SMS code last issued to phone and not yet used (null if none): what the user would read. */
    public String smsCode(String phone) {
        return account.code(phone);
    }

    /** The user of the request's token, else of its "phone" parameter (null: neither known). */
    JsonObject user(HttpExchange exchange, Map<String, String> params) {
        return account.user(exchange, params.get("phone"));
    }

    /** The known user of phone, or null (for an area that seeds its part of a user). */
    JsonObject user(String phone) {
        return account.user(null, phone);
    }

    /** The charge station at the park parkId, or null (ChargeRoutes). */
    JsonObject station(long parkId) {
        return charge.station(parkId);
    }

    /** Every plate's orders, plate by plate, each oldest first (the live order objects). */
    synchronized List<JsonObject> orders() {
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> list : orders.values()) all.addAll(list);
        return all;
    }

    /** The user's plate numbers (none for no user). */
    static List<String> plates(JsonObject user) {
        List<String> plates = new ArrayList<>();
        if (user == null) return plates;
        synchronized (user) {
            for (JsonElement plate : user.getAsJsonArray("plates")) plates.add(plate.getAsJsonObject().get("plateNo").getAsString());
        }
        return plates;
    }

    /** The orders of plate, oldest first (a live list: areas add and change orders in it). */
    synchronized List<JsonObject> orders(String plate) {
        return orders.computeIfAbsent(plate, p -> new ArrayList<>());
    }

    /** The order numbered orderNo on any plate, or null. */
    synchronized JsonObject order(String orderNo) {
        for (List<JsonObject> list : orders.values()) {
            for (JsonObject order : list) {
                if (order.has("orderNo") && order.get("orderNo").getAsString().equals(orderNo)) return order;
            }
        }
        return null;
    }

    /** An area's rule bringing its own kind of order to now (its card fields, whether it is live). */
    synchronized void clock(Consumer<JsonObject> rule) {
        clocks.add(rule);
    }

    /** The order brought to now by its area's rule, before it is read (call it holding no lock). */
    void current(JsonObject order) {
        List<Consumer<JsonObject>> rules;
        synchronized (this) {
            rules = new ArrayList<>(clocks);
        }
        for (Consumer<JsonObject> rule : rules) rule.accept(order);
    }

    /** Whether the lock of that Bluetooth name (a space's or a leased space's) is down; null: no such lock. */
    public Boolean lockDown(String name) {
        return appoint.lockDown(name);
    }

    /** The lock of that Bluetooth name moved by itself (driven over Bluetooth): the backend hears it. */
    public void lockMoved(String name, boolean down) {
        appoint.lockMoved(name, down);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Serves every request whose path starts with prefix (the longest prefix wins), after the
     * account gate (a stale token answers 401); a throw answers 500.
     */
    void route(String prefix, HttpHandler handler) {
        http.createContext(prefix, exchange -> {
            try {
                if (!account.refuses(exchange)) handler.handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "{\"error\":\"" + e + "\"}");
            } finally {
                exchange.close();
            }
        });
    }

    /** The query's fields and, for a url-encoded body, the form's (the first of a repeated name). */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) decode(body(exchange), fields);
        return fields;
    }

    private static void decode(String encoded, Map<String, String> fields) throws IOException {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** http://host:port of this server as the request named it, for absolute picture URLs. */
    static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    static String ok(JsonElement data) {
        return envelope(200, "成功", data);
    }

    static String envelope(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result.toString();
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
