// Stand-in for the vendor indoor map SDK's map view (com.zalvania.map.map3d; a native renderer,
// not served). A plain view that draws nothing: it loads the building from the data file (see
// BRTMapEnvironment), reports the load and each floor shown to its listeners on the main thread,
// and keeps the floor, camera (a MapboxMap) and route the code gives it. The location, heading,
// route ends, highlight and images it would draw are dropped. It reports no taps.
package com.zalvania.map.map3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zalvania.map.map3d.entity.BRTBuilding;
import com.zalvania.map.map3d.entity.BRTFloorInfo;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.route.BRTDirectionalHint;
import com.zalvania.map.map3d.route.BRTRouteResult;

import java.util.ArrayList;
import java.util.List;

public class BRTMapView extends View {

    public interface BRTMapViewListener {
        void mapViewDidLoad(BRTMapView view, Error error);

        void onFinishLoadingFloor(BRTMapView view, BRTFloorInfo floorInfo);

        void onClickAtPoint(BRTMapView view, BRTPoint point);

        void onPoiSelected(BRTMapView view, List<BRTPoi> poiList);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BRTMapViewListener> listeners = new ArrayList<>();
    private final MapboxMap map = new MapboxMap();
    private BRTBuilding building;
    private BRTFloorInfo currentFloor;
    private BRTRouteResult routeResult;

    public BRTMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void addMapListener(BRTMapViewListener listener) {
        listeners.add(listener);
    }

    public void init(String buildingId, String appKey, int mode) {
        handler.post(() -> {
            building = BRTMapEnvironment.loadBuilding(buildingId);
            Error error = building == null ? new Error("地图数据加载失败：" + buildingId) : null;
            for (BRTMapViewListener l : new ArrayList<>(listeners)) l.mapViewDidLoad(this, error);
        });
    }

    public MapboxMap getMap() {
        return map;
    }

    public BRTBuilding getBuilding() {
        return building;
    }

    public List<BRTFloorInfo> getFloorList() {
        return building.getFloors();
    }

    public void setFloor(BRTFloorInfo floor) {
        currentFloor = floor;
        handler.post(() -> {
            for (BRTMapViewListener l : new ArrayList<>(listeners)) l.onFinishLoadingFloor(this, floor);
        });
    }

    public void setFloorByNumber(int number) {
        for (BRTFloorInfo f : building.getFloors()) {
            if (f.getFloorNumber() == number) setFloor(f);
        }
    }

    public BRTFloorInfo getCurrentFloor() {
        return currentFloor;
    }

    public double getZoom() {
        return map.getCameraPosition().zoom;
    }

    public void setZoom(double zoom) {
        map.setCameraPosition(new CameraPosition.Builder(map.getCameraPosition()).zoom(zoom).build());
    }

    public void setLocationImage(Bitmap bitmap) {
    }

    public void setRouteEndSymbol(Bitmap bitmap) {
    }

    public void setLocation(BRTPoint point) {
    }

    public void showRoutePassed(BRTPoint point) {
    }

    public void setRouteStart(BRTPoint point) {
    }

    public void setRouteEnd(BRTPoint point) {
    }

    public void highlightPoi(BRTPoi poi) {
    }

    public BRTRouteResult getRouteResult() {
        return routeResult;
    }

    public void setRouteResult(BRTRouteResult routeResult) {
        this.routeResult = routeResult;
    }

    public void processDeviceRotation(double rotation) {
    }

    /** Centres the camera on the point, facing along the hint when one is given. */
    public void lookAt(BRTPoint point, BRTDirectionalHint hint, int duration) {
        CameraPosition.Builder b = new CameraPosition.Builder(map.getCameraPosition())
                .target(new LatLng(point.getLatitude(), point.getLongitude()));
        if (hint != null) b.bearing(90 - hint.getCurrentAngle());
        map.setCameraPosition(b.build());
    }
}
