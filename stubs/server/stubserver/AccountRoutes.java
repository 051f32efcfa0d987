// Stand-in for the app backend's start and account endpoints (/api/u/v1/user/app/...): config,
// adverts (its launch advert and those other areas add; pictures served from /img/), SMS codes,
// login, check, refreshToken and logout, the user's plates (getVehicle), and the token gate every
// request passes first: a TOKEN header that is no longer good answers HTTP 401 with "invalidToken" (logged out, refreshed, expired, unknown) or
// "duplicatedLogin" (the phone logged in again since), the words InvalidLoginInterceptor looks for.
// Seed: data.json's "account" key (config, adverts, picture colours, token life, known users).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class AccountRoutes {
    private static final String APP = "/api/u/v1/user/app/";
    private static final String IMG = "/img/";

    /** A token the server issued; ended says why it is no longer good (null while it is). */
    private static final class Session {
        final String phone;
        final long expiresAt;
        String ended;

        Session(String phone, long expiresAt) {
            this.phone = phone;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject config;
    private final JsonArray adverts;
    private final JsonObject pictures;
    private final int tokenLife;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(JsonObject data) {
        config = data.getAsJsonObject("config");
        adverts = data.getAsJsonArray("adverts");
        pictures = data.getAsJsonObject("pictures");
        tokenLife = data.get("tokenLife").getAsInt();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
    }

    void register(StubServer server) {
        server.route(APP + "config", ex -> StubServer.send(ex, 200, StubServer.ok(config)));
        server.route(APP + "getAdvertContent", this::adverts);
        server.route(IMG, this::picture);
        server.route(APP + "androidSms/code", this::smsCode);
        server.route(APP + "login", this::login);
        server.route(APP + "check", this::check);
        server.route(APP + "refreshToken", this::refreshToken);
        server.route(APP + "logout", this::logout);
        server.route(APP + "getVehicle", this::vehicles);
    }

    /** Adverts (and their pictures) of another area, served with these. */
    synchronized void addAdverts(JsonArray more, JsonObject morePictures) {
        adverts.addAll(more);
        morePictures.entrySet().forEach(e -> pictures.add(e.getKey(), e.getValue()));
    }

    /** The code last issued to phone and not yet used, or null. */
    synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The user of the request's token, else of phone (null: neither known). */
    synchronized JsonObject user(HttpExchange exchange, String phone) {
        Session session = session(exchange);
        return users.get(session != null ? session.phone : phone == null ? "" : phone);
    }

    /** Answers 401 and returns true when the request carries a token that is no longer good. */
    synchronized boolean refuses(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("TOKEN");
        if (token == null || token.isEmpty()) return false;
        Session session = sessions.get(token);
        String why = session == null ? "invalidToken" : session.ended != null ? session.ended
                : System.currentTimeMillis() > session.expiresAt ? "invalidToken" : null;
        if (why == null) return false;
        StubServer.send(exchange, 401, StubServer.envelope(401, why, JsonNull.INSTANCE));
        return true;
    }

    /** {"result": adverts}, a picture or page given as a path made absolute on this server. */
    private synchronized void adverts(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : adverts) {
            JsonObject advert = element.getAsJsonObject().deepCopy();
            for (String key : new String[]{"picture", "url"}) {
                if (advert.has(key) && advert.get(key).getAsString().startsWith("/")) {
                    advert.addProperty(key, StubServer.base(exchange) + advert.get(key).getAsString());
                }
            }
            list.add(advert);
        }
        JsonObject data = new JsonObject();
        data.add("result", list);
        StubServer.send(exchange, 200, StubServer.ok(data));
    }

    /** A picture named in the seed: a PNG of its one colour. */
    private synchronized void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(IMG.length());
        if (!pictures.has(name)) {
            StubServer.send(exchange, 404, "{}");
            return;
        }
        BufferedImage image = new BufferedImage(360, 540, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(pictures.get(name).getAsString()).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private synchronized void smsCode(HttpExchange exchange) throws IOException {
        String phone = StubServer.params(exchange).get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            StubServer.send(exchange, 200, StubServer.envelope(400, "手机号格式不正确", JsonNull.INSTANCE));
            return;
        }
        sendCode(phone, 4);
        StubServer.send(exchange, 200, StubServer.ok(JsonNull.INSTANCE));
    }

    /** A new code of that many digits sent to phone: printed and kept as its code (login's, or another area's). */
    synchronized void sendCode(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        codes.put(phone, code);
        System.out.println("stubserver: SMS code " + code + " sent to " + phone);
    }

    /** The code sent to phone is used up. */
    synchronized void useCode(String phone) {
        codes.remove(phone);
    }

    /** The known users (for a lookup across them, e.g. who holds a plate). */
    synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** Only the code issued to that phone logs in; it is used up, and the phone's older token ends. */
    private synchronized void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServer.params(exchange);
        String phone = form.get("phone");
        String code = form.get("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            StubServer.send(exchange, 200, StubServer.envelope(400, "验证码错误", JsonNull.INSTANCE));
            return;
        }
        codes.remove(phone);
        if (!users.containsKey(phone)) {
            JsonObject user = new JsonObject();
            user.addProperty("userid", String.valueOf(10001 + users.size()));
            user.addProperty("phone", phone);
            user.addProperty("name", "");
            user.addProperty("money", 0);
            user.addProperty("score", 0);
            user.addProperty("cash", 0);
            user.add("plates", new JsonArray());
            users.put(phone, user);
        }
        JsonObject user = users.get(phone).deepCopy();
        user.addProperty("auth", issue(phone, "duplicatedLogin"));
        user.addProperty("expire", tokenLife);
        StubServer.send(exchange, 200, StubServer.ok(user));
    }

    /** The logged-in user, with the token sent and its seconds left (the app caches the whole). */
    private synchronized void check(HttpExchange exchange) throws IOException {
        Session session = session(exchange);
        if (session == null) {
            StubServer.send(exchange, 200, StubServer.envelope(401, "未登录", JsonNull.INSTANCE));
            return;
        }
        JsonObject user = users.get(session.phone).deepCopy();
        user.addProperty("auth", exchange.getRequestHeaders().getFirst("TOKEN"));
        user.addProperty("expire", (session.expiresAt - System.currentTimeMillis()) / 1000);
        StubServer.send(exchange, 200, StubServer.ok(user));
    }

    /** {"vehicles": the plates} of the user of the token, else of the phone asked. */
    private void vehicles(HttpExchange exchange) throws IOException {
        JsonObject user = user(exchange, StubServer.params(exchange).get("phone"));
        if (user == null) {
            StubServer.send(exchange, 200, StubServer.envelope(401, "未登录", JsonNull.INSTANCE));
            return;
        }
        JsonObject data = new JsonObject();
        synchronized (user) {
            data.add("vehicles", user.getAsJsonArray("plates").deepCopy());
        }
        StubServer.send(exchange, 200, StubServer.ok(data));
    }

    /** A new token in place of the one sent. */
    private synchronized void refreshToken(HttpExchange exchange) throws IOException {
        Session session = session(exchange);
        if (session == null) {
            StubServer.send(exchange, 200, StubServer.envelope(401, "未登录", JsonNull.INSTANCE));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("auth", issue(session.phone, "invalidToken"));
        StubServer.send(exchange, 200, StubServer.ok(data));
    }

    private synchronized void logout(HttpExchange exchange) throws IOException {
        Session session = session(exchange);
        if (session != null) {
            session.ended = "invalidToken";
            current.remove(session.phone);
        }
        StubServer.send(exchange, 200, StubServer.ok(JsonNull.INSTANCE));
    }

    /** A fresh token for phone; its current one, if any, ends for the reason given. */
    private String issue(String phone, String endsOld) {
        String old = current.get(phone);
        if (old != null) sessions.get(old).ended = endsOld;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(phone, System.currentTimeMillis() + tokenLife * 1000L));
        current.put(phone, token);
        return token;
    }

    /** The good session of the request's token (the gate has refused stale ones), or null. */
    private Session session(HttpExchange exchange) {
        String token = exchange == null ? null : exchange.getRequestHeaders().getFirst("TOKEN");
        return token == null ? null : sessions.get(token);
    }
}
