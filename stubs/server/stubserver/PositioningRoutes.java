// Stand-in for the positioning SDK's two servers (com.midaza.positionsdk): the building's beacon
// table that Local downloads (GET /LocationPoint/Building/{bdId}) and the positioning call that
// MidazaPositioning posts each batch of readings to (POST /), answered with the SDK's own Parser
// and Algorithm over the same table. Seed: data.json's "positioning" key, a table as Parser reads it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.local.algorithm.Algorithm;
import com.midaza.positionsdk.positioning.local.algorithm.PositonData;
import com.midaza.positionsdk.positioning.local.bean.PointDatas;
import com.midaza.positionsdk.positioning.local.data.Parser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PositioningRoutes {
    private static final String BUILDING = "/LocationPoint/Building/";
    private final String table;
    private final PointDatas points;

    PositioningRoutes(JsonObject data) {
        table = data.toString();
        points = Parser.parse(table);
    }

    void register(StubServer server) {
        server.route(BUILDING, this::building);
        server.route("/", this::position);
    }

    /** The table of the building asked for; 404 for a building it doesn't know. */
    private void building(HttpExchange exchange) throws IOException {
        String bdId = exchange.getRequestURI().getPath().substring(BUILDING.length());
        boolean known = "GET".equals(exchange.getRequestMethod()) && bdId.equals(points.getBdId());
        StubServer.send(exchange, known ? 200 : 404, known ? table : "{}");
    }

    /**
     * Body {"user","isMove","beacons":[{"uuid","major","minor","rssi","txPower"}]} (ParseUtils);
     * answer {"x","y","floor","dr","user"} (Position), x 0 and floor "" when nothing is located.
     */
    private void position(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !"/".equals(exchange.getRequestURI().getPath())) {
            StubServer.send(exchange, 404, "{}");
            return;
        }
        JsonObject request = new JsonParser().parse(StubServer.body(exchange)).getAsJsonObject();
        List<Beacon> beacons = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("beacons")) {
            JsonObject b = element.getAsJsonObject();
            beacons.add(new Beacon(b.get("uuid").getAsString(), b.get("major").getAsInt(), b.get("minor").getAsInt(),
                    b.get("rssi").getAsInt(), b.get("txPower").getAsInt()));
        }
        Algorithm algorithm = new Algorithm();
        algorithm.setAllBeacons(points);
        PositonData data = algorithm.calc(beacons);
        JsonObject reply = new JsonObject();
        reply.addProperty("x", data == null ? 0 : data.getX());
        reply.addProperty("y", data == null ? 0 : data.getY());
        reply.addProperty("floor", data == null ? "" : data.getFloorId());
        reply.addProperty("dr", data == null ? 0 : data.getPrecision());
        reply.addProperty("user", request.has("user") ? request.get("user").getAsString() : "");
        StubServer.send(exchange, 200, reply.toString());
    }
}
