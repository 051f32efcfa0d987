// Stand-in for the app backend's charging endpoints (/api/u/v1/user/app/...): charge stations near
// a point with their guns counted by kind and state (chargeList, parkElecInfo), a station's guns
// (parkGunList), a gun with the caller's balance and the configured minimum (parkGunInfo), a charge
// started on a free gun for one of the caller's plates when the balance is not under the minimum
// (saveGunOrder), its figures (changeInfo, chargeUpView: energy from the gun's power and the time
// the charge has run, cost from the station's price periods and service fee; it ends by itself
// when the cost reaches the balance or the car's battery is full), stopped with the bill taken from
// the balance (stopChange), and the caller's charge orders (gunElecOrderList, gunElecOrderInfo).
// A user's charge orders are kept on the user object as "chargeOrders"; a running one is also among
// the shared orders of its plate (home card type 3, HomeIndicator's fields) until it ends.
// Seed: data.json's "charge" key (stations at home's parks, their price periods, service fee,
// hours and guns with pile, kind, power, space and state; the car's battery; past charges of known
// users); the minimum is the app config's systemLimitBalance (account key).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ChargeRoutes {
    private static final String APP = "/api/u/v1/user/app/";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private final StubServer server;
    private final double radius;
    private final JsonArray parks;
    private final JsonArray stations;
    private final String minimum;
    private final double battery;
    private int serial = 10000;

    ChargeRoutes(JsonObject data, JsonObject home, JsonObject config, StubServer server) {
        this.server = server;
        radius = home.get("radius").getAsDouble();
        parks = home.getAsJsonArray("parks");
        stations = data.getAsJsonArray("stations");
        minimum = config.get("systemLimitBalance").getAsString();
        battery = data.get("batteryKWh").getAsDouble();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("orders").entrySet()) {
            JsonObject user = server.user(entry.getKey());
            if (user == null) continue;
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject seed = element.getAsJsonObject();
                long start = now - seed.get("startedMinutesAgo").getAsLong() * 60_000;
                JsonObject order = order(seed.get("gunNo").getAsString(), seed.get("plateNo").getAsString(), entry.getKey(), start);
                long end = start + seed.get("minutes").getAsLong() * 60_000;
                close(order, figures(order, start, end), end, "3");
                orders(user).add(order);
            }
        }
    }

    void register() {
        server.route(APP + "chargeList", this::chargeList);
        server.route(APP + "parkElecInfo", this::parkElecInfo);
        server.route(APP + "parkGunList", this::gunList);
        server.route(APP + "parkGunInfo", this::gunInfo);
        server.route(APP + "saveGunOrder", this::start);
        server.route(APP + "changeInfo", this::changeInfo);
        server.route(APP + "stopChange", this::stop);
        server.route(APP + "chargeUpView", this::progress);
        server.route(APP + "gunElecOrderList", this::orderList);
        server.route(APP + "gunElecOrderInfo", this::orderInfo);
    }

    /** The station at the park parkId, or null. */
    JsonObject station(long parkId) {
        for (JsonElement station : stations) {
            if (station.getAsJsonObject().get("parkId").getAsLong() == parkId) return station.getAsJsonObject();
        }
        return null;
    }

    // ************************ stations and guns ************************

    /**
     * {"chargeList": [...]}: the stations within the radius of (latitude, longitude), nearest to
     * (userLat, userLng) first; elecType 1 (fast: DC) or 2 (slow: AC) keeps those with such a gun
     * free, and elecServerState 1 those serving now ("-1" or none: all).
     */
    private void chargeList(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        double lat = number(q, "latitude");
        double lng = number(q, "longitude");
        double userLat = number(q, "userLat");
        double userLng = number(q, "userLng");
        String type = q.getOrDefault("elecType", "-1");
        String state = q.getOrDefault("elecServerState", "-1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : stations) {
            JsonObject station = element.getAsJsonObject();
            JsonObject park = park(station.get("parkId").getAsString());
            JsonObject item = station(station, park, userLat, userLng);
            String key = "1".equals(type) ? "elecTypeDCLeft" : "elecTypeACLeft";
            if (HomeRoutes.distance(lat, lng, park) > radius
                    || !"-1".equals(type) && !type.isEmpty() && item.get(key).getAsInt() == 0
                    || "1".equals(state) && !"1".equals(item.get("isServerOnTime").getAsString())) {
                continue;
            }
            found.add(item);
        }
        found.sort(Comparator.comparingDouble(s -> HomeRoutes.distance(userLat, userLng, s)));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("chargeList", list);
        send(exchange, data);
    }

    /** {"parkElecInfo": station}: the station at parkId seen from (latitude, longitude). */
    private void parkElecInfo(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject station = station(Long.parseLong(q.getOrDefault("parkId", "0")));
        if (station == null) {
            refuse(exchange, 404, "充电站不存在");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("parkElecInfo", station(station, park(station.get("parkId").getAsString()),
                number(q, "latitude"), number(q, "longitude")));
        send(exchange, data);
    }

    /** A station as ChargeStation reads it: its park's place, its guns counted by kind and state (free: "0"). */
    private JsonObject station(JsonObject station, JsonObject park, double userLat, double userLng) {
        JsonObject item = new JsonObject();
        item.add("parkId", station.get("parkId"));
        item.add("parkName", park.get("parkName"));
        item.add("lat", park.get("lat"));
        item.add("lng", park.get("lng"));
        item.add("address", park.get("address"));
        item.addProperty("dist", distanceText(HomeRoutes.distance(userLat, userLng, park)));
        for (String key : new String[]{"label", "elecFee", "serverFee"}) {
            item.add(key, station.get(key));
        }
        item.add("subElecList", periods(station));
        int hour = LocalTime.now(ZONE).getHour();
        boolean open = hour >= station.get("openFrom").getAsInt() && hour < station.get("openTo").getAsInt();
        item.addProperty("elecServerState", "1");
        item.addProperty("isServerOnTime", open ? "1" : "0");
        int[] counts = new int[4];
        synchronized (this) {
            for (JsonElement gun : station.getAsJsonArray("guns")) {
                int dc = "DC".equals(gun.getAsJsonObject().get("type").getAsString()) ? 2 : 0;
                counts[dc]++;
                if ("0".equals(gun.getAsJsonObject().get("state").getAsString())) counts[dc + 1]++;
            }
        }
        item.addProperty("elecTypeACTotal", String.valueOf(counts[0]));
        item.addProperty("elecTypeACLeft", String.valueOf(counts[1]));
        item.addProperty("elecTypeDCTotal", String.valueOf(counts[2]));
        item.addProperty("elecTypeDCLeft", String.valueOf(counts[3]));
        return item;
    }

    /** The station's price periods, each with its energy fee and the station's service fee (yuan per kWh). */
    private static JsonArray periods(JsonObject station) {
        JsonArray list = new JsonArray();
        for (JsonElement element : station.getAsJsonArray("subElecList")) {
            JsonObject period = element.getAsJsonObject().deepCopy();
            period.addProperty("serviceFee", station.get("serverFee").getAsBigDecimal().setScale(2).toPlainString());
            list.add(period);
        }
        return list;
    }

    /** {"gunList": [...]}: the station's guns, of elecGunType 1 (fast: DC) or 2 (slow: AC), in elecGunStatus ("-1" or none: all). */
    private void gunList(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject station = station(Long.parseLong(q.getOrDefault("parkId", "0")));
        if (station == null) {
            refuse(exchange, 404, "充电站不存在");
            return;
        }
        String type = q.getOrDefault("elecGunType", "-1");
        String state = q.getOrDefault("elecGunStatus", "-1");
        JsonArray list = new JsonArray();
        for (JsonElement element : station.getAsJsonArray("guns")) {
            JsonObject gun = gun(station, element.getAsJsonObject());
            if ("1".equals(type) && !"DC".equals(element.getAsJsonObject().get("type").getAsString())
                    || "2".equals(type) && !"AC".equals(element.getAsJsonObject().get("type").getAsString())
                    || !"-1".equals(state) && !state.isEmpty() && !state.equals(gun.get("gunState").getAsString())) {
                continue;
            }
            list.add(gun);
        }
        JsonObject data = new JsonObject();
        data.add("gunList", list);
        send(exchange, data);
    }

    /** A gun as ChargePile reads it. */
    private synchronized JsonObject gun(JsonObject station, JsonObject gun) {
        String gunNo = gun.get("gunNo").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("gunNo", gunNo);
        item.addProperty("gunId", gunNo);
        item.addProperty("gunNoSm", gunNo.substring(gunNo.length() - 1));
        item.add("parkItemNo", gun.get("space"));
        item.addProperty("terminalType", ("DC".equals(gun.get("type").getAsString()) ? "直流快充 " : "交流慢充 ") + gun.get("power").getAsInt() + "kW");
        item.addProperty("chargInte", "国标GB/T");
        item.addProperty("gunState", gun.get("state").getAsString());
        item.add("subElecList", periods(station));
        return item;
    }

    /** {"gunInfo": gun}: the gun numbered gunNo, with the caller's balance and the minimum it must keep (yuan). */
    private void gunInfo(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject user = server.user(exchange, q);
        JsonObject[] found = find(q.getOrDefault("gunNo", ""));
        if (user == null) {
            refuse(exchange, 401, "未登录");
            return;
        }
        if (found == null) {
            refuse(exchange, 404, "充电桩编号不存在");
            return;
        }
        JsonObject gun = gun(found[0], found[1]);
        gun.addProperty("money", yuan(balance(user)));
        gun.addProperty("systemLimitBalance", minimum);
        JsonObject data = new JsonObject();
        data.add("gunInfo", gun);
        send(exchange, data);
    }

    // ************************ charging ************************

    /**
     * StartChargeResult: a charge on the gun parkGunNo for the caller's plate plateNo, when the gun
     * is free ("0") or paused ("3") and the balance is not under the minimum; the gun is then in use ("2").
     */
    private void start(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject user = server.user(exchange, q);
        String plate = q.getOrDefault("plateNo", "");
        JsonObject[] found = find(q.getOrDefault("parkGunNo", ""));
        if (user == null) {
            refuse(exchange, 401, "未登录");
            return;
        }
        if (found == null) {
            refuse(exchange, 404, "充电桩编号不存在");
            return;
        }
        if (!StubServer.plates(user).contains(plate)) {
            refuse(exchange, 400, "请选择您的车辆");
            return;
        }
        if (balance(user) < new BigDecimal(minimum).movePointRight(2).longValue()) {
            refuse(exchange, 400, "余额不能低于" + minimum + "元");
            return;
        }
        JsonObject order;
        synchronized (this) {
            String state = found[1].get("state").getAsString();
            if (!"0".equals(state) && !"3".equals(state)) {
                refuse(exchange, 400, "该充电枪不可用");
                return;
            }
            found[1].addProperty("state", "2");
            order = order(found[1].get("gunNo").getAsString(), plate, user.get("phone").getAsString(), System.currentTimeMillis());
        }
        synchronized (user) {
            orders(user).add(order);
        }
        synchronized (server) {
            server.orders(plate).add(order);
        }
        System.out.println("stubserver: charge " + order.get("orderNo").getAsString() + " started on gun "
                + order.get("gunNo").getAsString() + " for " + plate);
        JsonObject map = new JsonObject();
        map.add("orderNo", order.get("orderNo"));
        map.add("chareItemNo", order.get("chareItemNo"));
        map.add("phone", user.get("phone"));
        map.addProperty("takeEffectType", 0);
        map.addProperty("chareParams", 0);
        map.addProperty("chareStrategy", 0);
        JsonObject data = new JsonObject();
        data.add("map", map);
        send(exchange, data);
    }

    /** ChargeOrderDetail of the caller's order orderGunNo now: type 1 while it runs, else 2 with why it ended (2 balance out, 3 ended). */
    private void changeInfo(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject order = mine(exchange, q, q.getOrDefault("orderGunNo", ""));
        if (order == null) return;
        JsonObject detail = detail(order);
        boolean live = order.get("live").getAsBoolean();
        detail.addProperty("orderType", live ? "1" : "2");
        detail.addProperty("orderStatus", live ? "1" : order.get("endStatus").getAsString());
        send(exchange, detail);
    }

    /** Ends the caller's running order orderGunNo now: its cost is taken from the balance. */
    private void stop(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject order = mine(exchange, q, q.getOrDefault("orderGunNo", ""));
        if (order == null) return;
        synchronized (this) {
            if (!order.get("live").getAsBoolean()) {
                refuse(exchange, 400, "充电已结束");
                return;
            }
            end(order, System.currentTimeMillis(), "3");
        }
        send(exchange, JsonNull.INSTANCE);
    }

    /**
     * ChargeStatusEntity: the charge item chareItemNo of plateNumber: status 2 charging (3 ended),
     * minutes run and left to a full battery, kWh, power (kW).
     */
    private void progress(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject order = null;
        List<JsonObject> orders;
        synchronized (server) {
            orders = new ArrayList<>(server.orders(q.getOrDefault("plateNumber", "")));
        }
        for (JsonObject candidate : orders) {
            if (candidate.has("chareItemNo") && candidate.get("chareItemNo").getAsString().equals(q.get("chareItemNo"))) order = candidate;
        }
        if (order == null) {
            refuse(exchange, 404, "未找到充电信息");
            return;
        }
        JsonObject[] found;
        long now = System.currentTimeMillis();
        JsonObject view = new JsonObject();
        synchronized (this) {
            update(order, now);
            found = find(order.get("gunNo").getAsString());
            boolean live = order.get("live").getAsBoolean();
            long to = live ? now : order.get("endTime").getAsLong();
            double kwh = order.get("electricity").getAsLong() / 100.0;
            double power = found[1].get("power").getAsDouble();
            view.addProperty("status", live ? 2 : 3);
            view.addProperty("chargeTime", (to - order.get("startTime").getAsLong()) / 60_000);
            view.addProperty("residualTime", live ? Math.round((battery - kwh) / power * 60) : 0);
            view.addProperty("electricity", Math.round(kwh));
            view.addProperty("chargingPower", live ? (int) power : 0);
        }
        JsonObject data = new JsonObject();
        data.add("view", view);
        send(exchange, data);
    }

    /** ChargeRecordResult: the caller's ended charge orders, newest first (money in cents, kWh). */
    private void orderList(HttpExchange exchange) throws IOException {
        JsonObject user = server.user(exchange, StubServer.params(exchange));
        if (user == null) {
            refuse(exchange, 401, "未登录");
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (JsonElement element : orders(user)) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("live").getAsBoolean()) continue;
                JsonObject record = new JsonObject();
                record.add("orderGunNo", order.get("orderNo"));
                record.add("parkName", order.get("parkName"));
                record.add("parkItemNo", order.get("parkItemName"));
                record.add("startTime", order.get("startTime"));
                record.add("endTime", order.get("endTime"));
                record.add("money", order.get("cost"));
                record.addProperty("elecNum", order.get("electricity").getAsLong() / 100.0);
                list.add(record);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong(r -> -r.getAsJsonObject().get("endTime").getAsLong()));
        JsonArray newest = new JsonArray();
        sorted.forEach(newest::add);
        JsonObject data = new JsonObject();
        data.add("gunOrderList", newest);
        send(exchange, data);
    }

    /** ChargeOrderDetail of the caller's order orderGunNo: its bill (to now while it runs). */
    private void orderInfo(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.params(exchange);
        JsonObject order = mine(exchange, q, q.getOrDefault("orderGunNo", ""));
        if (order == null) return;
        send(exchange, detail(order));
    }

    /** A new charge order of phone's (live, nothing used yet) on the gun for plate from start, with the home card's fields. */
    private synchronized JsonObject order(String gunNo, String plate, String phone, long start) {
        JsonObject[] found = find(gunNo);
        JsonObject park = park(found[0].get("parkId").getAsString());
        String number = String.valueOf(++serial);
        JsonObject order = new JsonObject();
        order.addProperty("kind", "charge");
        order.addProperty("orderNo", "CD" + number);
        order.addProperty("chareItemNo", "CI" + number);
        order.addProperty("gunNo", gunNo);
        order.addProperty("plateNo", plate);
        order.addProperty("phone", phone);
        order.add("parkId", park.get("id"));
        order.add("parkName", park.get("parkName"));
        order.add("parkLat", park.get("lat"));
        order.add("parkLng", park.get("lng"));
        order.add("parkItemName", found[1].get("space"));
        order.addProperty("parkingTypeFrist", 3);
        order.addProperty("elecOrder", "CD" + number);
        order.addProperty("startTime", start);
        order.addProperty("beginTime", start);
        order.addProperty("live", true);
        order.addProperty("electricity", 0L);
        order.addProperty("elecCost", 0L);
        order.addProperty("serviceCost", 0L);
        order.addProperty("cost", 0L);
        order.addProperty("elecFees", 0L);
        order.addProperty("elecDegr", 0.0);
        return order;
    }

    /**
     * Brings a running order's figures to now: energy at the gun's power for the time run, its
     * energy and service cost (cents) by the price periods it ran through. It ends by itself (status
     * 2) once the cost reaches the owner's balance, or (3) once the battery is full.
     */
    private synchronized void update(JsonObject order, long now) {
        if (!order.get("live").getAsBoolean()) return;
        long[] figures = figures(order, order.get("startTime").getAsLong(), now);
        if (figures[3] >= balance(server.user(order.get("phone").getAsString()))) {
            end(order, now, "2");
        } else if (figures[0] >= battery * 100) {
            end(order, now, "3");
        } else {
            set(order, figures);
        }
    }

    /** Ends the running order at end with why (2 balance out, 3 ended): its cost (at most the balance) taken from the owner's balance, the gun free. */
    private synchronized void end(JsonObject order, long end, String why) {
        long[] figures = figures(order, order.get("startTime").getAsLong(), end);
        JsonObject user = server.user(order.get("phone").getAsString());
        synchronized (user) {
            figures[3] = Math.min(figures[3], user.get("money").getAsLong());
            user.addProperty("money", user.get("money").getAsLong() - figures[3]);
        }
        find(order.get("gunNo").getAsString())[1].addProperty("state", "0");
        close(order, figures, end, why);
    }

    private static void close(JsonObject order, long[] figures, long end, String why) {
        set(order, figures);
        order.addProperty("endTime", end);
        order.addProperty("endStatus", why);
        order.addProperty("live", false);
    }

    private static void set(JsonObject order, long[] figures) {
        order.addProperty("electricity", figures[0]);
        order.addProperty("elecCost", figures[1]);
        order.addProperty("serviceCost", figures[2]);
        order.addProperty("cost", figures[3]);
        order.addProperty("elecFees", figures[3]);
        order.addProperty("elecDegr", figures[0] / 100.0);
    }

    /** {hundredths of kWh, energy cents, service cents, total cents} used on the order's gun from from to to. */
    private long[] figures(JsonObject order, long from, long to) {
        JsonObject[] found = find(order.get("gunNo").getAsString());
        double power = found[1].get("power").getAsDouble();
        double service = found[0].get("serverFee").getAsDouble();
        double kwh = 0;
        double energyYuan = 0;
        for (long at = from; at < to; ) {
            ZonedDateTime time = Instant.ofEpochMilli(at).atZone(ZONE);
            int minute = time.getHour() * 60 + time.getMinute();
            double fee = 0;
            int periodEnd = 24 * 60;
            for (JsonElement element : found[0].getAsJsonArray("subElecList")) {
                JsonObject period = element.getAsJsonObject();
                int s = minutes(period.get("elecTimeStart").getAsString());
                int e = minutes(period.get("elecTimeEnd").getAsString());
                if (minute >= s && minute < e) {
                    fee = period.get("elecFee").getAsDouble();
                    periodEnd = e;
                }
            }
            long next = Math.min(to, time.truncatedTo(ChronoUnit.DAYS).plusMinutes(periodEnd).toInstant().toEpochMilli());
            double used = power * (next - at) / 3_600_000.0;
            kwh += used;
            energyYuan += used * fee;
            at = next;
        }
        long hundredths = Math.round(kwh * 100);
        long energy = Math.round(energyYuan * 100);
        long serviceCents = Math.round(kwh * service * 100);
        return new long[]{hundredths, energy, serviceCents, energy + serviceCents};
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** ChargeOrderDetail: the order's place, times (ms text), energy (hundredths of kWh) and costs (yuan), its price periods. */
    private JsonObject detail(JsonObject order) {
        JsonObject detail = new JsonObject();
        synchronized (this) {
            long now = System.currentTimeMillis();
            update(order, now);
            JsonObject[] found = find(order.get("gunNo").getAsString());
            detail.add("orderGunNo", order.get("orderNo"));
            detail.add("parkName", order.get("parkName"));
            detail.add("parkItemNo", order.get("parkItemName"));
            detail.add("parkGunItemNo", order.get("gunNo"));
            long end = order.get("live").getAsBoolean() ? now : order.get("endTime").getAsLong();
            detail.addProperty("startTime", order.get("startTime").getAsString());
            detail.addProperty("endTime", String.valueOf(end));
            detail.addProperty("chargeTime", (end - order.get("startTime").getAsLong()) / 1000);
            detail.addProperty("electricity", order.get("electricity").getAsString());
            detail.addProperty("elecNum", order.get("electricity").getAsString());
            detail.addProperty("money", yuan(order.get("cost").getAsLong()));
            detail.addProperty("elecFee", yuan(order.get("elecCost").getAsLong()));
            detail.addProperty("elecServiceFee", yuan(order.get("serviceCost").getAsLong()));
            detail.add("parkElecList", periods(found[0]));
        }
        return detail;
    }

    // ************************ helpers ************************

    /** The caller's charge order orderNo; else answers 401 (no caller) or 404 and returns null. */
    private JsonObject mine(HttpExchange exchange, Map<String, String> q, String orderNo) throws IOException {
        JsonObject user = server.user(exchange, q);
        if (user == null) {
            refuse(exchange, 401, "未登录");
            return null;
        }
        synchronized (user) {
            for (JsonElement order : orders(user)) {
                if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return order.getAsJsonObject();
            }
        }
        refuse(exchange, 404, "充电订单不存在");
        return null;
    }

    /** The user's charge orders (a live array on the user object, made on first use). */
    private static JsonArray orders(JsonObject user) {
        synchronized (user) {
            if (!user.has("chargeOrders")) user.add("chargeOrders", new JsonArray());
            return user.getAsJsonArray("chargeOrders");
        }
    }

    private static long balance(JsonObject user) {
        synchronized (user) {
            return user.get("money").getAsLong();
        }
    }

    /** {station, gun} of the gun numbered gunNo, or null. */
    private JsonObject[] find(String gunNo) {
        for (JsonElement station : stations) {
            for (JsonElement gun : station.getAsJsonObject().getAsJsonArray("guns")) {
                if (gun.getAsJsonObject().get("gunNo").getAsString().equals(gunNo)) {
                    return new JsonObject[]{station.getAsJsonObject(), gun.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject park(String id) {
        for (JsonElement park : parks) {
            if (park.getAsJsonObject().get("id").getAsString().equals(id)) return park.getAsJsonObject();
        }
        return null;
    }

    private static double number(Map<String, String> q, String key) {
        try {
            return Double.parseDouble(q.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** 850m, 1.2km. */
    private static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    /** Cents as yuan with two decimals: 1234 → "12.34". */
    private static String yuan(long cents) {
        return new BigDecimal(cents).movePointLeft(2).setScale(2).toPlainString();
    }

    private static void refuse(HttpExchange exchange, int code, String msg) throws IOException {
        StubServer.send(exchange, 200, StubServer.envelope(code, msg, JsonNull.INSTANCE));
    }

    private static void send(HttpExchange exchange, JsonElement data) throws IOException {
        StubServer.send(exchange, 200, StubServer.ok(data));
    }
}
