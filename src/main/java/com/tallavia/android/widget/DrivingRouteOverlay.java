/*
 * Draws one driving route on an AMap map. addToMap first builds a polyline from the start point
 * through every step's points to the end point, and adds a direction marker at the first point of
 * each step. It then adds the start, end and through-point markers. Last, it draws either a
 * traffic-coloured line built from the steps' TMC segments or a single-colour line. removeFromMap
 * undoes this through the inherited removal and also removes the through-point markers it tracks
 * itself. The static calculateDistance and getPointForDis helpers work on plain coordinates and
 * use no instance state.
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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.tallavia.android.R;
import com.tallavia.android.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车线路覆盖物
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;
    private Context mContext;
    private PolylineOptions mPolylineOptions;
    /**
     * Built only by colorWayUpdate and drawn only when isColorfulline is true and at least one TMC
     * segment exists.
     */
    private PolylineOptions mPolylineOptionscolor;
    /**
     * Traffic segments of all steps in step order, rebuilt on each addToMap call.
     */
    private List<TMC> tmcs;
    /**
     * Grows on each addToMap call and is emptied only by removeFromMap.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    /**
     * Holds the step points only, without the start and end points that the polyline also gets.
     */
    private List<LatLng> mLatLngsOfPath;
    /**
     * Kept so markers created later in addThroughPointMarker start with the last value set.
     */
    private boolean throughPointMarkerVisible = true;
    private boolean isColorfulline = true; //是否需要绘制分段颜色。
    private List<LatLonPoint> throughPointList;
    /**
     * Used as the width of both polylines; a width of 0 makes addToMap draw nothing.
     */
    private float mWidth = 10;

    /**
     * 通过此构造函数创建驾车路线覆盖物类。
     *
     * @param context        activity上下文。
     * @param amap           地图对象。
     * @param drivePath      驾车路径规划方案。
     * @param startPoint     起点。
     * @param endPoint       终点。
     * @param throughPointList 途经点。
     */
    public DrivingRouteOverlay(Context context, AMap amap,
                               DrivePath drivePath, LatLonPoint startPoint,
                               LatLonPoint endPoint, List<LatLonPoint> throughPointList) {
        // Start and end are converted to LatLng once here; the through-point list is kept as
        // given, and both bounds and markers read it later.
        super(context);
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = drivePath;
        this.startPoint = AMapUtil
                .convertToLatLng(startPoint);
        this.endPoint = AMapUtil.convertToLatLng(endPoint);
        this.throughPointList = throughPointList;
    }

    /**
     * 设置是否需要绘制分段颜色。
     *
     * @param iscolorfulline 是否需要绘制分段颜色
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * 获取路线宽度。
     * @return 路线宽度
     */
    @Override
    public float getRouteWidth(){
        return mWidth;
    }

    /**
     * 设置路线宽度。
     *
     * @param width 宽度值。
     */
    public void setRouteWidth(float width){
        mWidth = width;
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap() {
        // Runs before the checks below, so each call starts a new plain polyline instead of
        // appending to the previous one.
        initPolylineOptions();
        try {
            if (mAMap == null) {
                return;
            }
            // Returns quietly with nothing drawn; any exception thrown further down is caught
            // below and printed, and markers already added stay on the map.
            if (mWidth == 0 || drivePath == null) {
                return;
            } else {
                mLatLngsOfPath = new ArrayList<LatLng>();
                tmcs = new ArrayList<TMC>();
                List<DriveStep> drivePaths = drivePath.getSteps();
                // Point order is start, then each step's points in sequence, then end.
                mPolylineOptions.add(startPoint);
                for (DriveStep step : drivePaths) {
                    List<LatLonPoint> latlonPoints = step.getPolyline();
                    List<TMC> lineTMCs = step.getTMCs();
                    tmcs.addAll(lineTMCs);
                    // The direction marker goes at the first point of the step's polyline.
                    this.addDrivingStationMarkers(step,convertToLatLng(latlonPoints.get(0)));
                    for (LatLonPoint latlonpoint : latlonPoints) {
                        LatLng target = convertToLatLng(latlonpoint);
                        mPolylineOptions.add(target);
                        mLatLngsOfPath.add(target);
                    }
                }
                mPolylineOptions.add(endPoint);
                // Existing start and end markers are removed first, so a repeated addToMap call
                // does not leave duplicates.
                if (startMarker != null) {
                    startMarker.remove();
                    startMarker = null;
                }
                if (endMarker != null) {
                    endMarker.remove();
                    endMarker = null;
                }
                addStartAndEndMarker();
                addThroughPointMarker();
                // The coloured line is used only when it is enabled and traffic data exists;
                // otherwise the plain line built above is drawn.
                if (isColorfulline && tmcs.size() > 0) {
                    colorWayUpdate(tmcs);
                    showcolorPolyline();
                } else {
                    showPolyline();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the plain line gets a single drive colour here; the coloured line sets its colours per
     * point in colorWayUpdate.
     */
    private void initPolylineOptions() {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    private void showcolorPolyline() {
        addPolyLine(mPolylineOptionscolor);
    }

    /**
     * Builds points and colours in parallel: the start point and the first TMC point with the
     * drive colour, then each TMC's points after its first, each with that segment's colour, then
     * the end point with the drive colour. For TMCs of 3 and 2 points, the points are start, a0,
     * a1, a2, b1, end (6) and the colours are drive, c0, c0, c1, drive (5), one for each link
     * between neighbouring points.
     */
    private void colorWayUpdate(List<TMC> tmcSection) {
        if (mAMap == null) {
            return;
        }
        if (tmcSection != null && tmcSection.size() > 0) {
            mPolylineOptionscolor = null;
            mPolylineOptionscolor = new PolylineOptions();
            mPolylineOptionscolor.width(getRouteWidth());
            List<Integer> colorList = new ArrayList<Integer>();
            mPolylineOptionscolor.add(startPoint);
            // Links the start point to where traffic data begins.
            mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcSection.get(0).getPolyline().get(0)));
            colorList.add(getDriveColor());
            for (int i = 0; i < tmcSection.size(); i++) {
                TMC tmcseg = tmcSection.get(i);
                int color = getcolor(tmcseg.getStatus());
                List<LatLonPoint> tmcPolyline = tmcseg.getPolyline();
                // Starts at 1 because a segment's first point is taken to be the previous
                // segment's last point, which is already in the list.
                for (int j = 1; j < tmcPolyline.size(); j++) {
                    mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcPolyline.get(j)));
                    colorList.add(color);
                }
            }
            mPolylineOptionscolor.add(endPoint);
            colorList.add(getDriveColor());
            // The colour list is one shorter than the point list, so the link into the end point
            // gets the drive colour.
            mPolylineOptionscolor.colorValues(colorList);
        } else {
            return;
        }
    }
    //交通态势对应的颜色，目前不区分状态，统一返回绿色
    private int getcolor(String status) {
        return Color.parseColor("#00ba21");
    }

    /**
     * 转换为LatLng
     *
     * @param point 坐标点。
     * @return 对应经纬度对象。
     */
    public LatLng convertToLatLng(LatLonPoint point) {
        // LatLng takes latitude first, matching the getter order here.
        LatLng latLng = new LatLng(point.getLatitude(),
                point.getLongitude());
        return latLng;
    }

    /**
     * 自定义节点图标(方向)
     *
     * @param latLng 点。
     */
    private void addDrivingStationMarkers(DriveStep driveStep, LatLng latLng) {
        // The title and snippet come from the step's action, road and instruction; visibility is
        // fixed from nodeIconVisible when the marker is created.
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + driveStep.getAction() + "\n" + "道路:" + driveStep.getRoad())
                .snippet(driveStep.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f).icon(getDriveBitmapDescriptor()));
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        // Bounds cover only the start, end and through points, not every path point, so a route
        // that bends outside them can reach past the box.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if(throughPointList != null && throughPointList.size() > 0){
            for(int i = 0; i <throughPointList.size(); i++){
                b.include(new LatLng(throughPointList.get(i).getLatitude(), throughPointList.get(i).getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * 设置途经点图标是否显示。
     *
     * @param visible 是否显示途经点。
     */
    public void setThroughPointIconVisibility(boolean visible) {
        // Stores the flag for markers created later and applies it to those already on the map.
        try {
            throughPointMarkerVisible = visible;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void addThroughPointMarker(){
        if(throughPointList != null && throughPointList.size() > 0){
            for(int i = 0; i< throughPointList.size(); i++){
                LatLonPoint latlonPoint = throughPointList.get(i);
                if(latlonPoint != null){
                    // Null entries are skipped, so the list of markers can be shorter than
                    // throughPointList.
                    throughPointMarkerList.add(mAMap.addMarker(new MarkerOptions().
                            position(new LatLng(latlonPoint.getLatitude(),latlonPoint.getLongitude()))
                            .visible(throughPointMarkerVisible)
                            .icon(getThroughPointBitDes())
                            .title("途经点")));
                }
            }
        }
    }
    private BitmapDescriptor getThroughPointBitDes(){
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_mylocation);
    }

    /**
     * 计算两点之间的距离,返回的距离的单位是[米],要显示千米对返回值/1000.0
     */
    public static int calculateDistance(LatLng start, LatLng end) {
        // Reorders the arguments to longitude first, as the four-value overload expects.
        return calculateDistance(start.longitude, start.latitude, end.longitude, end.latitude);
    }

    /**
     * 计算两点之间的距离,返回的距离的单位是[米],要显示千米对返回值/1000.0
     * 参数依次为起点经度、起点纬度、终点经度、终点纬度
     */
    public static int calculateDistance(double startLng, double startLat, double endLng, double endLat) {
        // All four coordinates are scaled by the same factor before sin and cos are taken.
        startLng *= 0.01745329251994329D;
        startLat *= 0.01745329251994329D;
        endLng *= 0.01745329251994329D;
        endLat *= 0.01745329251994329D;
        double sinStartLng = Math.sin(startLng);
        double sinStartLat = Math.sin(startLat);
        double cosStartLng = Math.cos(startLng);
        double cosStartLat = Math.cos(startLat);
        double sinEndLng = Math.sin(endLng);
        double sinEndLat = Math.sin(endLat);
        double cosEndLng = Math.cos(endLng);
        double cosEndLat = Math.cos(endLat);
        double[] startVector = new double[3];
        double[] endVector = new double[3];
        // Each point becomes a vector of length 1, from cos and sin of its scaled longitude and
        // latitude; the straight-line distance between the two vectors is the chord computed next.
        startVector[0] = cosStartLng * cosStartLat;
        startVector[1] = sinStartLng * cosStartLat;
        startVector[2] = sinStartLat;
        endVector[0] = cosEndLng * cosEndLat;
        endVector[1] = sinEndLng * cosEndLat;
        endVector[2] = sinEndLat;
        // 两点在单位球面上的弦长
        double chord = Math.sqrt((startVector[0] - endVector[0]) * (startVector[0] - endVector[0]) + (startVector[1] - endVector[1]) * (startVector[1] - endVector[1]) + (startVector[2] - endVector[2]) * (startVector[2] - endVector[2]));
        // asin of half the chord is scaled into metres and then cast to int, which drops the
        // fraction; two equal points give chord 0 and a result of 0.
        return (int)(Math.asin(chord / 2.0D) * 1.27420015798544E7D);
    }
    /**
     * 在起点到终点的连线上取距离起点指定距离的点
     */
    public static LatLng getPointForDis(LatLng start, LatLng end, double distance) {
        // Moves along a straight line in latitude and longitude in proportion to distance; for a
        // total of 1000 m and a distance of 250, the ratio is 4, so the result is start plus a
        // quarter of each difference.
        double totalDistance = (double)calculateDistance(start, end);
        double latDiff = end.latitude - start.latitude;
        double lngDiff = end.longitude - start.longitude;
        // For distinct points and a distance of 0, the ratio is infinite, the added offsets become
        // 0, and the start point is returned; a distance larger than the total gives a point
        // beyond end.
        double ratio = totalDistance / distance;
        double latitude = start.latitude + latDiff / ratio;
        double longitude = start.longitude + lngDiff / ratio;
        return new LatLng(latitude, longitude);
    }
    /**
     * 去掉DriveLineOverlay上的所有的Marker。
     */
    @Override
    public void removeFromMap() {
        try {
            // The inherited removal runs first; the through-point markers are tracked only in this
            // class, so they are removed and the list is cleared here.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
