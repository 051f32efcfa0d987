/*
 * Base class for route overlays on an AMap. It tracks the start and end markers, the station
 * markers and the polylines it adds, so removeFromMap can take them all off again. mAMap,
 * startPoint and endPoint must be set before the add helpers or getLatLngBounds are called. The
 * icon, color and width methods are defaults that can be overridden.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tallavia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物的基类：起终点标记、路段节点标记和路线，addToMap 由子类画出，removeFromMap 全部移除。
 */
public class RouteOverlay {
    /**
     * Filled by addStationMarker and addPolyLine, and emptied only by removeFromMap.
     */
    protected List<Marker> stationMarkers = new ArrayList<Marker>();
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Not assigned in this class; every helper that adds to the map needs it set first.
     */
    protected AMap mAMap;
    protected boolean nodeIconVisible = true;

    /**
     * The context is not kept.
     */
    public RouteOverlay(Context context) {
    }

    /** 去掉路线上的所有标记和线 */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        // The lists are cleared after removal, so the same overlay can draw again starting from
        // empty.
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_mylocation);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.parking_location);
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_nav_car_head);
    }

    protected void addStartAndEndMarker() {
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(getStartBitmapDescriptor()).title("起点"));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(getEndBitmapDescriptor()).title("终点"));
    }

    /**
     * The bounds cover only the two end points, not the polyline between them.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        // A null result from the map is not tracked, so removeFromMap never touches it.
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = mAMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    public float getRouteWidth() {
        return 18f;
    }
}
