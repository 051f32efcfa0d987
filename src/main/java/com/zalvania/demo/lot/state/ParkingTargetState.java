/*
 * Lets the user choose a parking spot. Entering clears any route and its passed highlight, and
 * tapping a parking POI on the map makes it the destination. The OK button checks that a location
 * and a spot exist, stores the plate, order number and spot name, and requests a route. The state
 * moves on to route preview only once that route is solved, through didSolveRouteWithResult.
 */
package com.zalvania.demo.lot.state;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.demo.lot.entity.ParkingConstant;
import com.zalvania.demo.lot.fragment.ParkingTargetControlFragment;
import com.zalvania.demo.lot.utils.LotLoactionUtil;
import com.zalvania.map.map3d.BRTMapView;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRouteResult;

import java.util.List;

public class ParkingTargetState extends ParkingState
        implements View.OnClickListener {

    private ParkingTargetControlFragment parkingTargetControlFragment;

    @Override
    public void enter(LotMapActivity activity) {
        super.enter(activity);
        this.activity.setTopFragment(null);
        this.activity.setBottomFragment(getBottomFragment());
        // Clearing the route result and the passed-route display leaves no route on the map while
        // a spot is chosen.
        this.activity.clearRouteResult();
        this.activity.getMapView().showRoutePassed(null);

    }

    @Override
    public void exit() {
        if (activity != null) {
            activity.setTopFragment(null);
            activity.setBottomFragment(null);
        }
        super.exit();
    }

    private ParkingTargetControlFragment getBottomFragment() {
        if (parkingTargetControlFragment == null) {
            parkingTargetControlFragment = ParkingTargetControlFragment.newInstance();
            parkingTargetControlFragment.setState(this);
        }
        return parkingTargetControlFragment;
    }

    @Override
    public void onClickAtPoint(BRTMapView mapView, BRTPoint locationCoordinate) {
        super.onClickAtPoint(mapView, locationCoordinate);
    }

    /**
     * Only the first POI in the list with a parking category is taken; if none qualifies, the
     * destination stays as it was.
     */
    @Override
    public void onPoiSelected(BRTMapView mapView, List<BRTPoi> pois) {
        for (BRTPoi poi : pois) {
            if (ParkingConstant.isParkingPoi(poi.getCategoryId())) {
                activity.setParkingEndPoi(poi);
                updateTargetPoiUI();
                break;
            }
        }
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment, View view) {
        super.onFragmentViewCreated(fragment, view);
        parkingTargetControlFragment.btnOK.setOnClickListener(this);
        updateTargetPoiUI();
    }

    /**
     * The label is only set while the fragment is visible; onFragmentViewCreated calls this again
     * once the view exists.
     */
    private void updateTargetPoiUI() {
        if (parkingTargetControlFragment.isVisible()) {
            BRTPoi endPoi = activity.getParkingPoi();
            parkingTargetControlFragment.tvInfo.setText(endPoi != null ? endPoi.getName() : "");
        }
    }

    /**
     * Checks run in order, location first and then destination. Each failure shows a toast and
     * stops before any route request.
     */
    @Override
    public void onClick(View v) {
        if(activity.getLastLocation()==null){
            activity.showToast("未获取到你的位置信息！");
            return;
        }
        if(activity.getEndPoint()==null||activity.getParkingPoi()==null){
            activity.showToast("请选择停车位！");
            return;
        }
        //记录车牌、订单号与停车位
        if (activity.getParkingBundle() != null)
        {
            LotLoactionUtil.setLocation(activity, activity.getParkingBundle().getPlateNo(), activity.getParkingBundle().getOrderNo(),activity.getParkingPoi().getName());
        }
        // The state change happens later, when the route is solved.
        activity.requestRoute();

    }

    /**
     * Any route solved while this state is active moves the screen to route preview.
     */
    @Override
    public void didSolveRouteWithResult(BRTMapRouteManager mapRouteManager, BRTRouteResult routeResult) {
        super.didSolveRouteWithResult(mapRouteManager, routeResult);
        activity.setState(PARKING_STATE_ROUTE);
    }

}
