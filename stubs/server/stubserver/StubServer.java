// Stand-in for the backends the app and its SDKs call: a small HTTP server on 127.0.0.1 (free
// port), seeded from data.json beside it (one top-level key per area), with in-memory state.
// Each area serves its endpoints from its own route class, registered in start().
package stubserver;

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
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private AccountRoutes account;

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
