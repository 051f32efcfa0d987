// Stand-in for AMap's map controller (com.amap.api.maps.AMap). The real one renders the map with
// native code; this one draws nothing. It keeps the camera the code gives it, and reports on the
// main thread what the real map reports: each camera move to the camera listener (an animated move
// after its duration), and the map as loaded after its view's first layout. Enabling my-location
// activates the location source. It keeps the markers added until they are removed; a finger on
// the map (tap, for runs and tests) hits the shown marker nearest the point within an icon's reach
// at the camera's zoom (the marker listener hears it), else the map there (the map listener).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3f;
    /** A marker's icon reach, in pixels of the map's 256-pixel tiles. */
    private static final int ICON_REACH_PX = 40;
    /** Metres per pixel at zoom 0 on the equator (Web Mercator, 256-pixel tiles). */
    private static final double METRES_PER_PX_AT_ZOOM_0 = 156543.03392;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    /** The real map opens on Beijing at zoom 10 until told otherwise. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private float maxZoom = 20f;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private final List<Marker> markers = new ArrayList<>();
    private Runnable pendingMove;
    private CancelableCallback pendingCallback;

    /** Made by the map views: host is the view the map fills. */
    public AMap(View host) {
        if (host.isLaidOut()) {
            return;
        }
        host.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingMove();
        camera = update.applyTo(camera, MIN_ZOOM, maxZoom);
        CameraPosition moved = camera;
        handler.post(() -> cameraMoved(moved));
    }

    /** The camera reaches the new position after durationMs; another move before that cancels it. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelPendingMove();
        pendingCallback = callback;
        pendingMove = () -> {
            pendingMove = null;
            pendingCallback = null;
            camera = update.applyTo(camera, MIN_ZOOM, maxZoom);
            cameraMoved(camera);
            if (callback != null) {
                callback.onFinish();
            }
        };
        handler.postDelayed(pendingMove, durationMs);
    }

    private void cancelPendingMove() {
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            pendingMove = null;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void cameraMoved(CameraPosition position) {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
            onCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public void setPointToCenter(int x, int y) {
    }

    public void setMapType(int type) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * A finger on the map at point: the shown marker nearest it within an icon's reach is clicked,
     * else the map there.
     */
    public void tap(LatLng point) {
        double reach = ICON_REACH_PX * METRES_PER_PX_AT_ZOOM_0 * Math.cos(Math.toRadians(point.latitude))
                / Math.pow(2, camera.zoom);
        Marker nearest = null;
        double best = reach;
        for (Marker marker : new ArrayList<>(markers)) {
            LatLng at = marker.getOptions().getPosition();
            if (!marker.isVisible() || at == null) {
                continue;
            }
            double d = CoordinateConverter.calculateLineDistance(new DPoint(point.latitude, point.longitude),
                    new DPoint(at.latitude, at.longitude));
            if (d <= best) {
                best = d;
                nearest = marker;
            }
        }
        if (nearest != null) {
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(nearest);
            }
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning my-location on activates the location source (the dot it would move isn't drawn). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Heard once, after the map's view is first laid out (as when the real map has loaded). */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    /** The map view was destroyed: nothing more is reported. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        pendingMove = null;
        pendingCallback = null;
        onCameraChangeListener = null;
        onMapLoadedListener = null;
        onMarkerClickListener = null;
        onMapClickListener = null;
        markers.clear();
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
