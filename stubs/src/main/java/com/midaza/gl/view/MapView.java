// Stand-in for the map engine's map view (com.midaza.gl, a native renderer): draws the floor's POIs
// and the route lines flat on a plain ground, keeps the overlays over their points, and tells its
// listeners when it is laid out (init) and when a floor plan has been drawn (floor change).
package com.midaza.gl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.midaza.gl.camera.CameraUpdate;
import com.midaza.gl.data.model.PlanarGraph;
import com.midaza.gl.geometry.Coordinate;
import com.midaza.gl.gestures.event.OnSingleTapListener;
import com.midaza.gl.model.Feature;
import com.midaza.gl.model.FeatureCollection;
import com.midaza.gl.overlay.Overlay;
import com.midaza.gl.view.event.OnFloorChangeListener;
import com.midaza.gl.view.event.OnInitEvent;
import com.midaza.gl.widget.impl.MapUIController;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final List<OnFloorChangeListener> floorListeners = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<FeatureCollection> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInitEvent initEvent;
    private boolean laidOut;
    private boolean initialized;
    private OnSingleTapListener tapListener;
    private ViewGroup overlayContainer;
    private PlanarGraph graph;
    private Coordinate center = new Coordinate(0, 0);
    private double zoom = 3;
    private float rotate;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        fireInit();
        refreshOverlay();
    }

    private void fireInit() {
        if (laidOut && !initialized && initEvent != null) {
            initialized = true;
            post(initEvent::onInitializeCompleted);
        }
    }

    public void setInitEvent(OnInitEvent initEvent) {
        this.initEvent = initEvent;
        fireInit();
    }

    public void setMapUIController(MapUIController controller) {
    }

    /** The stand-in draws no logo. */
    public void setLogoPosition(float x, int y) {
    }

    public void setOverlayContainer(ViewGroup container) {
        overlayContainer = container;
    }

    public void addOnFloorChangeListener(OnFloorChangeListener listener) {
        floorListeners.add(listener);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        tapListener = listener;
    }

    public void drawPlanarGraph(PlanarGraph planarGraph) {
        for (OnFloorChangeListener listener : new ArrayList<>(floorListeners)) {
            listener.onFloorChangedBegin(planarGraph.getFloorId());
        }
        graph = planarGraph;
        refreshOverlay();
        for (OnFloorChangeListener listener : new ArrayList<>(floorListeners)) {
            listener.onFloorChangedEnd(planarGraph.getFloorId());
        }
    }

    public String getCurrentFloorId() {
        return graph == null ? null : graph.getFloorId();
    }

    public <T extends Overlay> T addOverlay(T overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
        if (overlay.getParent() == null && overlayContainer != null) {
            overlayContainer.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshOverlay();
        return overlay;
    }

    /** Puts each overlay over its point; those of other floors are hidden. */
    public void refreshOverlay() {
        for (Overlay overlay : overlays) {
            Coordinate c = overlay.getGeoCoordinate();
            boolean shown = c != null && graph != null && graph.getFloorId().equals(overlay.getFloorId());
            overlay.setVisibility(shown ? VISIBLE : INVISIBLE);
            if (shown) {
                overlay.setTranslationX(screenX(c.x) - overlay.getWidth() / 2f);
                overlay.setTranslationY(screenY(c.y) - overlay.getHeight() / 2f);
            }
        }
        invalidate();
    }

    public void clearAllNavigationLineFeature() {
        lines.clear();
        invalidate();
    }

    public void addNavigationLineFeature(FeatureCollection collection) {
        lines.add(collection);
        invalidate();
    }

    /** Moves the camera at once; the stand-in doesn't animate. */
    public void animateCamera(CameraUpdate update, int durationMs, Runnable onFinished) {
        center = update.target;
        zoom = update.zoom;
        rotate = (float) update.rotation;
        refreshOverlay();
        if (onFinished != null) {
            post(onFinished);
        }
    }

    public void zoomIn() {
        zoom++;
        refreshOverlay();
    }

    public void zoomOut() {
        zoom--;
        refreshOverlay();
    }

    public float getRotate() {
        return rotate;
    }

    public Coordinate screenCoordinate2WorldCoordinate(float x, float y) {
        return new Coordinate(center.x + (x - getWidth() / 2f) / scale(), center.y - (y - getHeight() / 2f) / scale());
    }

    private double scale() {
        return getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private float screenX(double x) {
        return (float) (getWidth() / 2f + (x - center.x) * scale());
    }

    private float screenY(double y) {
        return (float) (getHeight() / 2f - (y - center.y) * scale());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (tapListener != null) {
                tapListener.onSingleTap(this, event.getX(), event.getY());
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEEEEE);
        if (graph != null) {
            paint.setColor(Color.GRAY);
            for (Feature poi : graph.getPois()) {
                com.vividsolutions.jts.geom.Coordinate c = poi.getGeometry().getCoordinate();
                canvas.drawCircle(screenX(c.x), screenY(c.y), 8, paint);
            }
        }
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(6);
        for (FeatureCollection collection : lines) {
            for (Feature line : collection.getFeatures()) {
                com.vividsolutions.jts.geom.Coordinate[] points = line.getGeometry().getCoordinates();
                for (int i = 1; i < points.length; i++) {
                    canvas.drawLine(screenX(points[i - 1].x), screenY(points[i - 1].y), screenX(points[i].x),
                            screenY(points[i].y), paint);
                }
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
