// Stand-in for the map engine's route planning and guidance (com.midaza.gl), which would route over
// the floor's road network: here a route is the straight line between its two points on one floor
// (points on two floors fail), and each position is adsorbed to it (its nearest point on the line)
// and reported with the length left to the end, the only manoeuvre being the arrival.
package com.midaza.gl.navigation;

import android.os.Handler;
import android.os.Looper;

import com.midaza.gl.model.Feature;
import com.midaza.gl.model.FeatureCollection;
import com.midaza.gl.navigation.entity.ActionState;
import com.midaza.gl.navigation.entity.NaviInfo;
import com.midaza.gl.navigation.exception.NavigateException;
import com.midaza.gl.navigation.listener.OnNavigateRequestListener;
import com.midaza.gl.navigation.listener.OnNavigateUpdateListener;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class StraightLineNavigateManager implements INavigateManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnNavigateUpdateListener> updateListeners = new ArrayList<>();
    private OnNavigateRequestListener requestListener;
    private Coordinate start;
    private Coordinate end;
    private String floorId;
    private boolean navigating;

    @Override
    public void setNavigateRequestListener(OnNavigateRequestListener listener) {
        requestListener = listener;
    }

    @Override
    public void addNavigateUpdateListener(OnNavigateUpdateListener listener) {
        updateListeners.add(listener);
    }

    @Override
    public void requestRoute(double startX, double startY, String startFloorId, double endX, double endY, String endFloorId) {
        handler.post(() -> {
            boolean oneFloor = startFloorId != null && startFloorId.equals(endFloorId);
            start = new Coordinate(startX, startY);
            end = new Coordinate(endX, endY);
            floorId = oneFloor ? startFloorId : null;
            if (requestListener == null) {
                return;
            }
            if (oneFloor) {
                requestListener.onRequestSucceed();
            } else {
                requestListener.onRequestFailed(new NavigateException("no route from floor " + startFloorId + " to " + endFloorId));
            }
        });
    }

    @Override
    public void start(boolean simulate, double speed, long interval) {
        navigating = floorId != null;
    }

    @Override
    public void stop() {
        navigating = false;
    }

    @Override
    public void clear() {
        floorId = null;
    }

    @Override
    public void destroy() {
        stop();
        clear();
        handler.removeCallbacksAndMessages(null);
        updateListeners.clear();
    }

    @Override
    public boolean isNavigating() {
        return navigating;
    }

    @Override
    public void updatePosition(String floorId, double x, double y, double heading) {
        if (!navigating) {
            return;
        }
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double length2 = dx * dx + dy * dy;
        double t = length2 == 0 ? 1 : Math.max(0, Math.min(1, ((x - start.x) * dx + (y - start.y) * dy) / length2));
        double onLineX = start.x + t * dx;
        double onLineY = start.y + t * dy;
        double remain = Math.hypot(end.x - onLineX, end.y - onLineY);
        NaviInfo.AdsorbPart part = new NaviInfo.AdsorbPart(Math.toDegrees(Math.atan2(dx, dy)), 0);
        String tip = String.format(Locale.CHINA, "直行%.0f米到达目的地", remain);
        NaviInfo info = new NaviInfo(ActionState.ACTION_ARRIVE, remain, remain, part,
                Math.hypot(x - onLineX, y - onLineY), tip, onLineX, onLineY, x, y, floorId);
        for (OnNavigateUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onNavigateUpdate(info);
        }
    }

    @Override
    public FeatureCollection getRouteByFloorId(String floorId) {
        if (this.floorId == null || !this.floorId.equals(floorId)) {
            return null;
        }
        Feature line = new Feature("route", floorId, new GeometryFactory().createLineString(new Coordinate[]{start, end}));
        return new FeatureCollection(Collections.singletonList(line));
    }
}
