// Stand-in for a solved route of the vendor indoor map SDK (com.zalvania.map.map3d; native, not
// served): its parts, one for each floor passed, in order.
package com.zalvania.map.map3d.route;

import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.mapdata.BRTLocalPoint;

import java.util.List;

public class BRTRouteResult {
    private final List<BRTRoutePart> parts;

    BRTRouteResult(List<BRTRoutePart> parts) {
        this.parts = parts;
    }

    /** True when p is farther than distance from the route on its floor, or the route misses its floor. */
    public boolean isDeviatingFromRoute(BRTPoint p, double distance) {
        BRTRoutePart part = getNearestRoutePart(p);
        return part == null || part.locate(BRTConvert.toLocalPoint(p))[0] > distance;
    }

    /** The route's nearest point to p on p's floor, or null when the route misses that floor. */
    public BRTPoint getNearestPointOnRoute(BRTPoint p) {
        BRTRoutePart part = getNearestRoutePart(p);
        return part == null ? null : part.getPoint(part.getDistance(p));
    }

    /** The part on p's floor nearest to p, or null. */
    public BRTRoutePart getNearestRoutePart(BRTPoint p) {
        BRTLocalPoint l = BRTConvert.toLocalPoint(p);
        BRTRoutePart nearest = null;
        double best = Double.MAX_VALUE;
        for (BRTRoutePart part : parts) {
            if (part.floor != l.getFloor()) continue;
            double d = part.locate(l)[0];
            if (d < best) {
                best = d;
                nearest = part;
            }
        }
        return nearest;
    }

    /** Length of the route left from p's nearest point on it; the whole length when the route misses p's floor. */
    public double distanceToRouteEnd(BRTPoint p) {
        BRTRoutePart part = getNearestRoutePart(p);
        double left = 0;
        boolean after = part == null;
        for (BRTRoutePart r : parts) {
            if (after) left += r.length();
            if (r == part) {
                left += r.length() - r.getDistance(p);
                after = true;
            }
        }
        return left;
    }
}
