/*
 * Drives turn-by-turn guidance while the user heads to the chosen parking spot. Each location fix
 * is recorded, turned into a forward-progress factor and snapped onto the current route. The fix
 * is then checked for deviation or arrival before the hint text, arrow, remaining distance and
 * spoken prompt are refreshed. enter installs the hint and control fragments and starts a
 * NavRecorder, which also collects ranged beacons and is saved in exit. State carried from fix to
 * fix lives in fields, so the order of didUpdateLocation calls matters: the progress factor, its
 * anchor point and the last spoken hint.
 */
package com.zalvania.demo.lot.state;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.demo.lot.R;
import com.zalvania.demo.lot.debug.NavRecorder;
import com.zalvania.demo.lot.fragment.ParkingNavigateControlFragment;
import com.zalvania.demo.lot.fragment.ParkingNavigateHintFragment;
import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.map.map3d.BRTMapView;
import com.zalvania.map.map3d.entity.BRTFloorInfo;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.route.BRTDirectionalHint;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRoutePart;
import com.zalvania.map.map3d.route.BRTRouteResult;
import com.zalvania.map.map3d.route.GeometryEngine;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.mapdata.BRTLocalPoint;
import com.mapbox.geojson.Point;

import java.util.Calendar;
import java.util.List;

public class ParkingNavigateState extends ParkingState {
    /**
     * Both fragments are created lazily on the first enter and reused by later entries of this
     * state instance.
     */
    private ParkingNavigateHintFragment fragment_hint;
    private ParkingNavigateControlFragment fragment_controller;
    //前进系数，是个0-1的值
    private double pathCoefficient = 0;
    //前进系数计算中的辅助参数
    private BRTLocalPoint lastRealLocalPoint = null;
    //前进系数计算中的辅助参数
    private int lastRealLocalPointRestCount = 0;

    //记录定位，信标扫描记录
    private NavRecorder navRecorder = null;

    private Handler handler = new Handler();

    /**
     * Shared by the control fragment's buttons: OK returns to route preview, and the change link
     * goes back to choosing a spot.
     */
    private View.OnClickListener ctrlFragmentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_ok) {
                activity.setState(PARKING_STATE_ROUTE);

            } else if (v.getId() == R.id.tv_change) {
                activity.setState(PARKING_STATE_TARGET);
            }
        }
    };


    /**
     * Fragments are installed before recording starts. A fresh NavRecorder on each entry keeps
     * every navigation session separate, seeded with the activity's start and end points.
     */
    @Override
    public void enter(LotMapActivity activity) {
        super.enter(activity);
        activity.setTopFragment(getTopFragment());
        activity.setBottomFragment(getBottomFragment());

        //开始记录本次导航的定位与信标数据
        navRecorder = new NavRecorder();
        //把起点与终点的坐标存到navRecord的属性中
        navRecorder.setPoints(activity.getStartPoint(), activity.getEndPoint());
    }

    /**
     * Saving must come before super.exit(), which sets activity to null, because save is given the
     * activity. The null checks cover an exit without a matching enter.
     */
    @Override
    public void exit() {
        //保存本次导航的数据
        if (navRecorder != null && activity != null) navRecorder.save(activity);

        if (activity != null) {
            activity.setTopFragment(null);
            activity.setBottomFragment(null);
        }

        super.exit();
    }

    private ParkingNavigateHintFragment getTopFragment() {
        if (fragment_hint == null) {
            fragment_hint = ParkingNavigateHintFragment.newInstance();
            fragment_hint.setState(this);
        }
        return fragment_hint;
    }

    private ParkingNavigateControlFragment getBottomFragment() {
        if (fragment_controller == null) {
            fragment_controller = ParkingNavigateControlFragment.newInstance();
            fragment_controller.setState(this);
        }
        return fragment_controller;
    }

    /**
     * When the hint fragment's view appears, the last known location is run through
     * didUpdateLocation at once, so a hint shows without waiting for the next fix. The manager
     * argument is not read there.
     */
    @Override
    public void onFragmentViewCreated(Fragment fragment, View v) {
        super.onFragmentViewCreated(fragment, v);

        if (activity == null) return;

        if (fragment == fragment_controller) {
            BRTPoi endPoi = activity.getParkingPoi();
            fragment_controller.tvInfo.setText(endPoi != null ? endPoi.getName() : "");
            fragment_controller.btnOK.setOnClickListener(ctrlFragmentOnClickListener);

        } else if (fragment == fragment_hint) {
            didUpdateLocation(null, activity.getLastLocation());
        }
    }

    /**
     * For each fix the method records it and updates the progress factor. When a route exists it
     * then either re-plans on deviation, finishes on arrival, or snaps and advances the point
     * along the route and refreshes the hints. The point finally shown is the snapped one when on
     * route, otherwise the raw fix.
     */
    @Override
    public void didUpdateLocation(BRTLocationManager manager, BRTLocalPoint newLocation) {
        //记录定位数据
        if (navRecorder != null) {
            navRecorder.captureLocation(newLocation, Calendar.getInstance().getTimeInMillis());
        }

        //根据定位点、最近两次定位点，更新行进系数
        updatePathCoefficient(newLocation);

        BRTPoint navPoint = BRTPoint.from(newLocation);
        BRTRouteResult routeResult = activity.getRouteResult();

        if (routeResult != null && navPoint != null) {
            //偏航
            if (routeResult.isDeviatingFromRoute(navPoint, 10)) {
                activity.speak("已偏航，请沿路径方向前进！", true);
                activity.requestRoute();

            } else {
                BRTPoint nearestPointOnRoute = routeResult.getNearestPointOnRoute(navPoint);

                if (nearestPointOnRoute == null) {
                    activity.speak("定位偏航，重新规划路线！", true);
                    activity.requestRoute();

                } else {
                    //取最近的路段，计算新的导航点
                    BRTRoutePart routePart = routeResult.getNearestRoutePart(nearestPointOnRoute);
                    double distanceOnRoute = routePart.getDistance(nearestPointOnRoute);
                    //车动模式下按行进系数将导航点沿路线前移
                    distanceOnRoute += (activity.isCarMove() ? 10 : 0) * pathCoefficient;
                    navPoint = routePart.getPoint(distanceOnRoute);

                    //处理导航的到达逻辑
                    if(routeResult.distanceToRouteEnd(navPoint)<=4){
                        activity.setLocation(BRTConvert.toLocalPoint(navPoint));
                        activity.speak("到达终点附近, 本次导航结束！");
                        //进入目的地模式
                        activity.setState(PARKING_STATE_TARGET);
                        return;
                    }

                    //更新UI
                    updateNavHintInfo(navPoint);
                }
            }
        }

        activity.setLocation(BRTConvert.toLocalPoint(navPoint));

        //处理地图的楼层切换逻辑
        BRTLocalPoint lastLoacation = activity.getLastLocation();
        // Keeps the map's displayed floor in step with the floor of the last location.
        BRTFloorInfo currentFloor = activity.getCurrentFloor();
        if (currentFloor != null) {
            if (lastLoacation != null && currentFloor.getFloorNumber() != lastLoacation.getFloor()) {
                activity.getMapView().setFloorByNumber(lastLoacation.getFloor());
            }
        }

        // If the map view holds no route, a new one is requested on every fix until one is
        // present.
        if(activity.getMapView().getRouteResult()==null){
            activity.requestRoute();
        }
    }

    @Override
    public void didRangedLocationBeacons(BRTLocationManager manager, List<BRTPublicBeacon> rangedBeacons) {
        super.didRangedLocationBeacons(manager, rangedBeacons);
        //记录扫描到的信标数据
        if (navRecorder != null) {
            navRecorder.captureBeacons(rangedBeacons, Calendar.getInstance().getTimeInMillis());
        }
    }

    //计算前进系数的方法与相关属性
    private void updatePathCoefficient(BRTLocalPoint newLocalPoint) {
        if (lastRealLocalPoint == null) {
            lastRealLocalPoint = newLocalPoint;
            pathCoefficient = 0;
            lastRealLocalPointRestCount = 3;

        } else {
            double dis = lastRealLocalPoint.distanceWithPoint(newLocalPoint);

            if (dis <= 3) {
                lastRealLocalPointRestCount++;

            } else {
                lastRealLocalPointRestCount = 0;
                lastRealLocalPoint = newLocalPoint;
            }

            if (lastRealLocalPointRestCount >= 4) {
                pathCoefficient -= 0.2f;

            } else {
                pathCoefficient += 0.2f;
            }
            pathCoefficient = Math.min(Math.max(pathCoefficient, 0), 1);
        }


    }

    /**
     * Clearing the anchor makes the next fix behave as a first fix, which also resets the rest
     * count.
     */
    private void resetPathCoefficient() {
        lastRealLocalPoint = null;
        pathCoefficient = 0;
    }

    /**
     * Memory of the last spoken hint, used by processHintSpeak to drop repeats.
     */
    private BRTRoutePart lastHintRoutePart_ = null;
    private int lastBaseHintIndex_ = -1;
    private long lastSpeakTime_ = 0;
    private String lastHintString_ = null;
    /**
     * Speaks the text unless the same text for the same hint index on the same route part was
     * spoken within the last 10 seconds. For example, a prompt spoken at 0 s is silenced at 8 s
     * and spoken again at 11 s. Route parts are compared by reference, and a changed text on the
     * same hint is spoken at once.
     */
    private void processHintSpeak(BRTRoutePart routePart, List<BRTDirectionalHint> hintList, BRTDirectionalHint baseHint, String baseHintStr) {
        if (routePart == null || hintList.isEmpty() || baseHint == null || TextUtils.isEmpty(baseHintStr)) return;

        long now = Calendar.getInstance().getTimeInMillis();
        int baseHintIndex = hintList.indexOf(baseHint);
        long speakTimeInterval = now - lastSpeakTime_;

        //同一提示10秒内不重复播报
        if (lastHintRoutePart_ == routePart &&
                lastBaseHintIndex_ == baseHintIndex &&
                baseHintStr.equals(lastHintString_) &&
                speakTimeInterval <= 10 * 1000) {
            return;
        }

        activity.speak(baseHintStr);

        //更新数据
        lastHintRoutePart_ = routePart;
        lastBaseHintIndex_ = baseHintIndex;
        lastSpeakTime_ = now;
        lastHintString_ = baseHintStr;
    }

    //地图转动、更新路况提示
    private void updateNavHintInfo(final BRTPoint navLocation) {
        if (navLocation == null) return;

        BRTRouteResult routeResult = activity.getRouteResult();
        if (routeResult == null) return;

        BRTRoutePart routePart = routeResult.getNearestRoutePart(navLocation);
        if (routePart == null) return;

        // 4 and 15 are the trigger and speak distances handed to the route part when building
        // hints; didSolveRouteWithResult uses the same pair.
        double hintTriggerDist = 4;
        int hintSpeakDist = 15;
        List<BRTDirectionalHint> hintList = routePart.getRouteDirectionalHint(hintTriggerDist, hintSpeakDist);

        //如果是车动模式，做一些特殊处理
        if(activity.isCarMove()) updateNavHintsForCarMove(hintList);
        BRTDirectionalHint baseHint = routePart.getDirectionalHintForLocationFromHints(navLocation, hintList);
        if (baseHint == null) return;
        double distanceToEnd = getDistanceToHintEnd(baseHint, navLocation);

        BRTDirectionalHint nextBaseHint = baseHint.getNextHint();
        String hintString = baseHint.getDirectionString();
        BRTDirectionalHint.BRTRelativeDirection relativeDirection = baseHint.getRelativeDirection();
        double lockBaseHintDist = activity.isCarMove()?28:10;
        double closeToBaseHint = activity.isCarMove() ? 15:3;
        double forwardDist = activity.isCarMove() ? 6:3;
        // When the current hint has no successor, its own text and arrow are kept even near its
        // end.
        if (distanceToEnd < lockBaseHintDist) {
            //接近当前提示终点时，显示下一个转向
            if (nextBaseHint != null) {
                relativeDirection = nextBaseHint.getRelativeDirection();
                if(distanceToEnd<closeToBaseHint) {
                    hintString = nextBaseHint.getDirectionString();
                } else{
                    hintString = "前方" + nextBaseHint.getDirectionString();
                }

            }
        }
        //如果不在任何的拐弯提示前面，就说直走
        else if (GeometryEngine.distance(Point.fromLngLat(navLocation.getLongitude(), navLocation.getLatitude()), baseHint.getStartPoint()) >= forwardDist) {
            hintString = "保持前行";
            relativeDirection = BRTDirectionalHint.BRTRelativeDirection.BRTStraight;
        }
        // Speech uses the chosen text, so deduplication compares the final string rather than the
        // hint's raw one.
        processHintSpeak(routePart, hintList, baseHint, hintString);

        // The views are only touched while the hint fragment is visible; speaking and the camera
        // move still happen otherwise.
        if (fragment_hint.isVisible()) {
            fragment_hint.getTvHint().setText(hintString);
            TextView tvStepDist = fragment_hint.getTvRemainLength();
            TextView tvStepTitle = fragment_hint.getTvHint();
            ImageView ivStepImg = fragment_hint.getIvDirection();

            // Shows the whole remaining route length, not the distance to the next turn, truncated
            // to whole metres, so 37.9 becomes 37米.
            double distance = routeResult.distanceToRouteEnd(navLocation);
            tvStepDist.setText(String.valueOf((long) (distance)) + "米");
            tvStepTitle.setText(hintString);

            // Any direction without an arrow case here clears the image.
            switch (relativeDirection) {
                case BRTStraight:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_up);
                    break;

                case BRTTurnRight:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_turn_right);
                    break;

                case BRTRightForward:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_right_up);
                    break;

                case BRTLeftForward:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_left_up);
                    break;

                case BRTRightBackward:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_right_down);
                    break;

                case BRTLeftBackward:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_left_down);
                    break;

                case BRTTurnLeft:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_turn_left);
                    break;

                case BRTBackward:
                    ivStepImg.setImageResource(R.drawable.bb_arrow_back);
                    break;

                default:
                    ivStepImg.setImageDrawable(null);
                    break;
            }
        }

        // Points the map view at the current point along the current hint.
        activity.getMapView().lookAt(navLocation, baseHint, 500);
    }

    /**
     * 获取该提示终点到指定位置的距离
     */
    private double getDistanceToHintEnd(BRTDirectionalHint hint, BRTPoint location) {
        // Straight-line distance between the two points, not the distance along the route.
        return GeometryEngine.distance(Point.fromLngLat(location.getLongitude(), location.getLatitude()), hint.getEndPoint());
    }

    /**
     * 路线规划成功时会执行的回调，重写此处会在每次路线规划后执行这些代码
     */
    @Override
    public void didSolveRouteWithResult(final BRTMapRouteManager mapRouteManager, final BRTRouteResult routeResult) {
        super.didSolveRouteWithResult(mapRouteManager, routeResult);
        //获得用户的朝向角
        double deviceHeading = activity.getLastDeviceHeading();
        //朝向与路线方向相反时提示调头
        if (activity.getLastLocation() == null) return;
        BRTPoint currentLocation = BRTPoint.from(activity.getLastLocation());
        BRTRoutePart routePart = routeResult.getNearestRoutePart(BRTPoint.from(activity.getLastLocation()));
        if (routePart == null) return;
        List<BRTDirectionalHint> routeDirectionalHint = routePart.getRouteDirectionalHint(4, 15);
        BRTDirectionalHint hint = routePart.getDirectionalHintForLocationFromHints(currentLocation, routeDirectionalHint);
        if (hint == null) return;
        // Writes both angles to standard output with two decimals each.
        System.out.println(String.format("%#.2f, %#.2f", hint.getCurrentAngle(), headingToHintAngle(deviceHeading)));
        // The device heading is brought into the hint's angle frame and compared with the current
        // hint angle. A difference from 90 to 270 inclusive means facing away. Heading 0 gives 90,
        // so a hint angle of -90 gives a difference of 180 and a turn-around prompt.
        double diff = Math.abs(headingToHintAngle(deviceHeading) - hint.getCurrentAngle());
        if (diff >= 90 && diff <= 270) {
            activity.speak("请调头！", true);
        }
    }

    /**
     * 针对车动模式，对转向方式做了一些特殊处理。做的事情只有一件，就是对于小于10米的左转接右转或者右转接左转的情况做些处理
     */
    private void updateNavHintsForCarMove(List<BRTDirectionalHint> hintList){
        // Walks the hints until one has no successor. A left turn of length 10 or less followed by
        // a right makes both left-forward, and the mirror case makes both right-forward. For
        // example, an 8-long left then right shows two left-forward arrows. The hint objects
        // themselves are changed.
        for (int hintIndex=0;hintIndex<hintList.size();hintIndex++) {
            BRTDirectionalHint hint = hintList.get(hintIndex);
            BRTDirectionalHint nextHint = hint.getNextHint();
            if (nextHint == null) break;
            //对于小于10米的左转接右转或者右转接左转的情况做些处理
            if (hint.getLength()<=10){
                if(hint.getRelativeDirection()== BRTDirectionalHint.BRTRelativeDirection.BRTTurnLeft&&nextHint.getRelativeDirection()== BRTDirectionalHint.BRTRelativeDirection.BRTTurnRight){
                    hint.setRelativeDirection(BRTDirectionalHint.BRTRelativeDirection.BRTLeftForward);
                    nextHint.setRelativeDirection(BRTDirectionalHint.BRTRelativeDirection.BRTLeftForward);
                }
                else if(hint.getRelativeDirection()== BRTDirectionalHint.BRTRelativeDirection.BRTTurnRight&&nextHint.getRelativeDirection()== BRTDirectionalHint.BRTRelativeDirection.BRTTurnLeft){
                    hint.setRelativeDirection(BRTDirectionalHint.BRTRelativeDirection.BRTRightForward);
                    nextHint.setRelativeDirection(BRTDirectionalHint.BRTRelativeDirection.BRTRightForward);
                }
            }
        }

    }

    /**
     * Maps a heading h to 90 - h and pulls results of 180 or more down by 360. Heading 0 gives 90,
     * 90 gives 0, 180 gives -90 and 270 gives -180.
     */
    private double headingToHintAngle(double heading)
    {
        double result = 90 - heading;
        if (result >= 180)
            return result - 360;
        return result;
    }

    /**
     * Map taps are ignored while navigating.
     */
    @Override
    public void onClickAtPoint(BRTMapView mapView, BRTPoint locationCoordinate) {
    }

}
