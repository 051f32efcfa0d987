/*
 * Route-preview state: with a route planned, the bottom control fragment names the chosen parking
 * spot and offers to start navigation or change the spot. Only those two buttons drive it
 * anywhere, and map taps do nothing.
 */
package com.zalvania.demo.lot.state;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.demo.lot.R;
import com.zalvania.demo.lot.fragment.ParkingRouteControlFragment;
import com.zalvania.map.map3d.BRTMapView;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoint;

public class ParkingRouteState extends ParkingState implements View.OnClickListener {
    private ParkingRouteControlFragment parkingRouteControlFragment;
    private Handler handler = new Handler();

    /**
     * No top fragment is shown during preview; only the bottom controls.
     */
    @Override
    public void enter(LotMapActivity activity) {

        super.enter(activity);
        this.activity.setTopFragment(null);
        this.activity.setBottomFragment(getBottomFragment());
    }

    @Override
    public void exit() {

        if (activity != null) {
            activity.setTopFragment(null);
            activity.setBottomFragment(null);
        }

        super.exit();
    }
    private ParkingRouteControlFragment getBottomFragment() {
        if (parkingRouteControlFragment == null) {
            parkingRouteControlFragment = ParkingRouteControlFragment.newInstance();
            parkingRouteControlFragment.setState(this);
        }
        return parkingRouteControlFragment;
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment, View view) {
        super.onFragmentViewCreated(fragment, view);

        // The spot name is only filled in when a parking POI is set. Both buttons get this state
        // as their listener and are enabled each time the view is created.
        BRTPoi parkingPoi = activity.getParkingPoi();
        if (parkingPoi != null)
        {
            parkingRouteControlFragment.tvInfo.setText(parkingPoi.getName());
        }

        parkingRouteControlFragment.btnOK.setOnClickListener(this);
        parkingRouteControlFragment.tvChange.setOnClickListener(this);
        parkingRouteControlFragment.btnOK.setEnabled(true);
        parkingRouteControlFragment.tvChange.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Navigation starts only when a route result exists; otherwise the tap does nothing.
        if(v.getId()==R.id.btn_ok){
            if(activity.getRouteResult()!=null) {
                activity.speak("开始导航");
                activity.setState(PARKING_STATE_NAVIGATION);
            }
        }
        else if(v.getId()==R.id.tv_change){
            // Target selection clears the current route when it is entered.
            activity.setState(PARKING_STATE_TARGET);
        }
    }

    @Override
    public void onClickAtPoint(BRTMapView mapView, BRTPoint locationCoordinate) {
    }
}
