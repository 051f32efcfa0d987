// Stand-in for AMap's navigation engine (com.amap.api.navi.AMapNavi). The real one plans routes on
// the vendor's server and guides with GPS through native code. Here a planned route is the straight
// line through its points (start, way points, end; the strategy and walk/drive change nothing),
// and guidance follows the location feed (AMapLocationClient.setFeedLocation): once a
// second while navigating, it reports the fed position, heading, and the straight distance left to
// the end, and arrival within 50 m, which ends the guidance. With nothing fed it reports nothing.
// Its spoken guidance (onGetNavigationText) comes from the same distances: the whole length at the
// first fix, the distance left each time it falls below 2 km, 1 km, 500 m or 200 m, and arrival.
// No traffic, lane, camera or intersection data exists here. Callbacks come on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final int ARRIVED_METRES = 50;
    private static final long GUIDE_INTERVAL_MS = 1000;
    /** The icon type of "arrive at the destination", the only manoeuvre on a straight route. */
    private static final int ICON_ARRIVED_DESTINATION = 15;
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static final int ROUTE_ID = 1;
    /** Distances left, in metres, at which the guidance says how far the end is. */
    private static final int[] SPOKEN_DISTANCES = {2000, 1000, 500, 200};

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private List<NaviLatLng> route;
    private AMapNaviPath path;
    private boolean navigating;
    private NaviLatLng last;
    /** Index in SPOKEN_DISTANCES of the next distance to say; -1: the start is still to say. */
    private int nextSpoken;

    private final Runnable guide = new Runnable() {
        @Override
        public void run() {
            if (!navigating) {
                return;
            }
            Location at = AMapLocationClient.getFeedLocation();
            if (at != null) {
                guide(new NaviLatLng(at.getLatitude(), at.getLongitude()));
            }
            if (navigating) {
                handler.postDelayed(this, GUIDE_INTERVAL_MS);
            }
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Stops guidance and forgets the listeners and the route; getInstance then makes a new engine. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return plan(first(from), wayPoints, first(to));
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, null, to);
    }

    /** Plans the current route again with another strategy, from the fed position while guiding. */
    public boolean reCalculateRoute(int strategy) {
        if (route == null) {
            return false;
        }
        Location at = navigating ? AMapLocationClient.getFeedLocation() : null;
        NaviLatLng start = at != null ? new NaviLatLng(at.getLatitude(), at.getLongitude()) : route.get(0);
        return plan(start, route.subList(1, route.size() - 1), route.get(route.size() - 1));
    }

    /**
     * The strategy code for the given preferences. Single route: 0 speed first, 4 avoid congestion,
     * 6 no highway, 1 avoid tolls, 16 avoid congestion + no highway, 8 avoid congestion + tolls,
     * 7 no highway + avoid tolls, 9 all three. Multiple routes: 10, 12, 13, 16, 14, 17, 15, 18 in
     * the same order. Highway first: 19, or 20 when also avoiding congestion.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway) {
            return avoidCongestion ? 20 : 19;
        }
        int avoid = (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0);
        int[] single = {0, 4, 6, 16, 1, 8, 7, 9};
        int[] multiple = {10, 12, 13, 16, 14, 17, 15, 18};
        return multipleRoute ? multiple[avoid] : single[avoid];
    }

    public boolean startNavi(int naviType) {
        if (path == null) {
            return false;
        }
        navigating = true;
        last = null;
        nextSpoken = -1;
        handler.removeCallbacks(guide);
        handler.post(guide);
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(guide);
    }

    public boolean setBroadcastMode(int mode) {
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** No traffic data here: no sections. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    private static NaviLatLng first(List<NaviLatLng> points) {
        return points == null || points.isEmpty() ? null : points.get(0);
    }

    private boolean plan(NaviLatLng start, List<NaviLatLng> via, NaviLatLng end) {
        if (start == null || end == null) {
            int code = start == null ? ERROR_START_POINT : ERROR_END_POINT;
            handler.post(() -> {
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteFailure(code);
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (via != null) {
            for (NaviLatLng p : via) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(end);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        route = points;
        path = new AMapNaviPath((int) Math.round(length));
        handler.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onCalculateRouteSuccess(new int[]{ROUTE_ID});
            }
        });
        return true;
    }

    private void guide(NaviLatLng here) {
        NaviLatLng end = route.get(route.size() - 1);
        float bearing = last != null && distance(last, here) > 0 ? bearing(last, here) : bearing(here, end);
        last = here;
        AMapNaviLocation location = new AMapNaviLocation(here, bearing);
        int left = (int) Math.round(distance(here, end));
        NaviInfo info = new NaviInfo(left, left, ICON_ARRIVED_DESTINATION, "", "目的地");
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(location);
        }
        for (AMapNaviListener l : listeners) {
            l.onNaviInfoUpdate(info);
        }
        if (left <= ARRIVED_METRES) {
            stopNavi();
            say("到达目的地附近，本次导航结束");
            for (AMapNaviListener l : listeners) {
                l.onArriveDestination();
            }
            return;
        }
        String text = null;
        if (nextSpoken < 0) {
            text = "开始导航，全程" + spoken(left);
            nextSpoken = 0;
        }
        int passed = nextSpoken;
        while (nextSpoken < SPOKEN_DISTANCES.length && left <= SPOKEN_DISTANCES[nextSpoken]) {
            nextSpoken++;
        }
        if (text == null && nextSpoken > passed) {
            text = "前方" + spoken(left) + "到达目的地";
        }
        if (text != null) {
            say(text);
        }
    }

    private void say(String text) {
        for (AMapNaviListener l : listeners) {
            l.onGetNavigationText(text);
        }
    }

    /** A distance as guidance says it: tens of metres below 1 km, else kilometres to one decimal. */
    private static String spoken(int metres) {
        if (metres < 1000) {
            return Math.max(10, Math.round(metres / 10f) * 10) + "米";
        }
        return String.format(Locale.ROOT, "%.1f公里", metres / 1000f).replace(".0公里", "公里");
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return CoordinateConverter.calculateLineDistance(new DPoint(a.getLatitude(), a.getLongitude()),
                new DPoint(b.getLatitude(), b.getLongitude()));
    }

    /** Initial heading from a to b, degrees clockwise from north. */
    private static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
