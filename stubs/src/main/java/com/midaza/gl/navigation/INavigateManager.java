// Stand-in for the map engine's navigation (com.midaza.gl): route requests and guidance along a route.
package com.midaza.gl.navigation;

import com.midaza.gl.model.FeatureCollection;
import com.midaza.gl.navigation.listener.OnNavigateRequestListener;
import com.midaza.gl.navigation.listener.OnNavigateUpdateListener;

public interface INavigateManager {
    void setNavigateRequestListener(OnNavigateRequestListener listener);

    void addNavigateUpdateListener(OnNavigateUpdateListener listener);

    void requestRoute(double startX, double startY, String startFloorId, double endX, double endY, String endFloorId);

    /** Starts guidance along the route requested last (the stand-in simulates no walk along it). */
    void start(boolean simulate, double speed, long interval);

    void stop();

    /** Forgets the route. */
    void clear();

    void destroy();

    boolean isNavigating();

    /** A located position; while navigating, every update listener hears it adsorbed to the route. */
    void updatePosition(String floorId, double x, double y, double heading);

    /** The route's lines on that floor, null when it has none there. */
    FeatureCollection getRouteByFloorId(String floorId);
}
