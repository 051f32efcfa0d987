// Stand-in for one floor's stretch of a route of the vendor indoor map SDK (com.zalvania.map.map3d;
// native, not served): a line of straight segments on the building's plane.
package com.zalvania.map.map3d.route;

import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.ArrayList;
import java.util.List;

public class BRTRoutePart {
    final List<BRTLocalPoint> points;
    final int floor;

    BRTRoutePart(List<BRTLocalPoint> points) {
        this.points = points;
        floor = points.get(0).getFloor();
    }

    double length() {
        double d = 0;
        for (int i = 1; i < points.size(); i++) d += points.get(i - 1).distanceWithPoint(points.get(i));
        return d;
    }

    /** {distance of p from this line, distance along the line to p's nearest point}. */
    double[] locate(BRTLocalPoint p) {
        double[] best = {p.distanceWithPoint(points.get(0)), 0};
        double along = 0;
        for (int i = 1; i < points.size(); i++) {
            BRTLocalPoint a = points.get(i - 1), b = points.get(i);
            double[] q = project(p, a, b);
            if (q[1] < best[0]) best = new double[]{q[1], along + q[0] * a.distanceWithPoint(b)};
            along += a.distanceWithPoint(b);
        }
        return best;
    }

    /** {t in [0, 1] of p's nearest point on segment ab, distance of p from it}. */
    static double[] project(BRTLocalPoint p, BRTLocalPoint a, BRTLocalPoint b) {
        double dx = b.getX() - a.getX(), dy = b.getY() - a.getY(), len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return new double[]{t, Math.hypot(a.getX() + t * dx - p.getX(), a.getY() + t * dy - p.getY())};
    }

    /** Distance along the line from its start to the nearest point to p. */
    public double getDistance(BRTPoint p) {
        return locate(BRTConvert.toLocalPoint(p))[1];
    }

    /** The point at this distance along the line, held to its ends. */
    public BRTPoint getPoint(double distance) {
        for (int i = 1; i < points.size(); i++) {
            BRTLocalPoint a = points.get(i - 1), b = points.get(i);
            double len = a.distanceWithPoint(b);
            if (distance <= len || i == points.size() - 1) {
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, distance / len));
                return BRTPoint.from(new BRTLocalPoint(a.getX() + t * (b.getX() - a.getX()),
                        a.getY() + t * (b.getY() - a.getY()), floor));
            }
            distance -= len;
        }
        return BRTPoint.from(points.get(0));
    }

    /** One hint for each segment. The stand-in's segments are the hints as they are. */
    public List<BRTDirectionalHint> getRouteDirectionalHint(double triggerDistance, int speakDistance) {
        List<BRTDirectionalHint> hints = new ArrayList<>();
        BRTDirectionalHint previous = null;
        for (int i = 1; i < points.size(); i++) {
            BRTDirectionalHint h = new BRTDirectionalHint(points.get(i - 1), points.get(i), previous);
            if (previous != null) previous.nextHint = h;
            hints.add(h);
            previous = h;
        }
        return hints;
    }

    /** The hint of the segment nearest to p, or null when there are none. */
    public BRTDirectionalHint getDirectionalHintForLocationFromHints(BRTPoint p, List<BRTDirectionalHint> hints) {
        BRTLocalPoint l = BRTConvert.toLocalPoint(p);
        BRTDirectionalHint nearest = null;
        double best = Double.MAX_VALUE;
        for (BRTDirectionalHint h : hints) {
            double d = project(l, h.start, h.end)[1];
            if (d < best) {
                best = d;
                nearest = h;
            }
        }
        return nearest;
    }
}
