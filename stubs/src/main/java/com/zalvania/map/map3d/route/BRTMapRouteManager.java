// Stand-in for the vendor indoor map SDK's route planner (com.zalvania.map.map3d; native, not
// served). It plans on the building's lanes (see BRTBuilding): start and end join the nearest lane
// on their floors, the shortest way along the lanes links them, and the route ends at the end
// point itself. Walking and driving use the same lanes. It answers at once, on the caller's thread.
package com.zalvania.map.map3d.route;

import com.zalvania.map.map3d.entity.BRTBuilding;
import com.zalvania.map.map3d.entity.BRTFloorInfo;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BRTMapRouteManager {

    public interface BRTRouteManagerListener {
        void didSolveRouteWithResult(BRTMapRouteManager manager, BRTRouteResult routeResult);

        void didFailSolveRouteWithError(BRTMapRouteManager manager, BRTRouteException error);
    }

    public static class BRTRouteException extends Exception {
        public BRTRouteException(String message) {
            super(message);
        }
    }

    private static class Node {
        final BRTLocalPoint p;
        final List<Node> links = new ArrayList<>();

        Node(BRTLocalPoint p) {
            this.p = p;
        }

        void link(Node n) {
            links.add(n);
            n.links.add(this);
        }
    }

    private final BRTBuilding building;
    private final List<BRTRouteManagerListener> listeners = new ArrayList<>();

    public BRTMapRouteManager(BRTBuilding building, String appKey, List<BRTFloorInfo> floors, boolean offline) {
        this.building = building;
    }

    public void addRouteManagerListener(BRTRouteManagerListener listener) {
        listeners.add(listener);
    }

    /** Stops, their order and the points to avoid are not planned for by the stand-in. */
    public void requestRoute(BRTPoint start, BRTPoint end, List<BRTPoint> stops, boolean sortStops,
                             boolean driving, List<BRTPoint> avoid) {
        requestRoute(start, end);
    }

    public void requestRoute(BRTPoint start, BRTPoint end) {
        try {
            BRTRouteResult result = solve(BRTConvert.toLocalPoint(start), BRTConvert.toLocalPoint(end));
            for (BRTRouteManagerListener l : listeners) l.didSolveRouteWithResult(this, result);
        } catch (BRTRouteException e) {
            for (BRTRouteManagerListener l : listeners) l.didFailSolveRouteWithError(this, e);
        }
    }

    private BRTRouteResult solve(BRTLocalPoint start, BRTLocalPoint end) throws BRTRouteException {
        Map<String, Node> nodes = new HashMap<>();
        for (BRTBuilding.Lane lane : building.getLanes()) nodes.put(lane.id, new Node(lane.point));
        List<Node[]> lanes = new ArrayList<>();
        for (BRTBuilding.Lane lane : building.getLanes()) {
            for (String to : lane.to) {
                Node a = nodes.get(lane.id), b = nodes.get(to);
                if (!a.links.contains(b)) {
                    a.link(b);
                    lanes.add(new Node[]{a, b});
                }
            }
        }
        Node[] startLane = nearestLane(lanes, start), endLane = nearestLane(lanes, end);
        if (startLane == null || endLane == null) throw new BRTRouteException("起点或终点附近没有通道");
        Node from = join(startLane, start), to = join(endLane, end);
        if (startLane == endLane) from.link(to);

        // shortest way from "from" to "to" along the links
        Map<Node, Double> dist = new IdentityHashMap<>();
        Map<Node, Node> previous = new IdentityHashMap<>();
        List<Node> open = new ArrayList<>();
        dist.put(from, 0.0);
        open.add(from);
        while (!open.isEmpty()) {
            Node n = open.get(0);
            for (Node o : open) if (dist.get(o) < dist.get(n)) n = o;
            open.remove(n);
            if (n == to) break;
            for (Node m : n.links) {
                double d = dist.get(n) + n.p.distanceWithPoint(m.p);
                if (!dist.containsKey(m) || d < dist.get(m)) {
                    if (!dist.containsKey(m)) open.add(m);
                    dist.put(m, d);
                    previous.put(m, n);
                }
            }
        }
        if (!dist.containsKey(to)) throw new BRTRouteException("无法到达终点");

        LinkedList<BRTLocalPoint> way = new LinkedList<>();
        way.add(end);
        for (Node n = to; n != null; n = previous.get(n)) way.addFirst(n.p);
        List<BRTRoutePart> parts = new ArrayList<>();
        List<BRTLocalPoint> points = new ArrayList<>();
        for (BRTLocalPoint p : way) {
            BRTLocalPoint last = points.isEmpty() ? null : points.get(points.size() - 1);
            if (last != null && last.getFloor() != p.getFloor()) {
                parts.add(new BRTRoutePart(points));
                points = new ArrayList<>();
            } else if (last != null && last.distanceWithPoint(p) < 1e-6) {
                continue;
            }
            points.add(p);
        }
        parts.add(new BRTRoutePart(points));
        return new BRTRouteResult(parts);
    }

    /** The lane on p's floor nearest to p, or null. */
    private static Node[] nearestLane(List<Node[]> lanes, BRTLocalPoint p) {
        Node[] nearest = null;
        double best = Double.MAX_VALUE;
        for (Node[] lane : lanes) {
            if (lane[0].p.getFloor() != p.getFloor() || lane[1].p.getFloor() != p.getFloor()) continue;
            double d = BRTRoutePart.project(p, lane[0].p, lane[1].p)[1];
            if (d < best) {
                best = d;
                nearest = lane;
            }
        }
        return nearest;
    }

    /** A node at p's nearest point on the lane, linked to both its ends. */
    private static Node join(Node[] lane, BRTLocalPoint p) {
        BRTLocalPoint a = lane[0].p, b = lane[1].p;
        double t = BRTRoutePart.project(p, a, b)[0];
        Node n = new Node(new BRTLocalPoint(a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()), p.getFloor()));
        n.link(lane[0]);
        n.link(lane[1]);
        return n;
    }
}
