/*
 * Inflates the route control layout and exposes its info text, change text and OK button as public
 * fields, so the fragment's owner, such as the ParkingState told from onFragmentViewCreated, can
 * fill and wire them.
 */
package com.zalvania.demo.lot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvania.demo.lot.R;

public class ParkingRouteControlFragment extends ParkingBaseFragment {

    public TextView tvInfo;
    public TextView tvChange;
    public Button btnOK;

    public static ParkingRouteControlFragment newInstance() {

        ParkingRouteControlFragment fragment = new ParkingRouteControlFragment();

        // The argument Bundle stays empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bb_fragment_parking_route_control, container, false);

        // Assigned only here, so the fields are null until the view exists and are set before
        // onViewCreated notifies the state.
        tvInfo = view.findViewById(R.id.tv_info);
        tvChange = view.findViewById(R.id.tv_change);
        btnOK = view.findViewById(R.id.btn_ok);

        return view;
    }
}
