/*
 * Inflates the navigation control layout and exposes its info text and OK button as public fields,
 * so the fragment's owner, such as the ParkingState told from onFragmentViewCreated, can fill and
 * wire them.
 */
package com.zalvania.demo.lot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvania.demo.lot.R;

public class ParkingNavigateControlFragment extends ParkingBaseFragment {

    public TextView tvInfo;
    public Button btnOK;

    public static ParkingNavigateControlFragment newInstance() {

        // The argument Bundle stays empty; this fragment reads no arguments.
        ParkingNavigateControlFragment fragment = new ParkingNavigateControlFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bb_fragment_parking_navigate_control, container, false);

        // These fields stay null until onCreateView runs; the base class notifies the state in
        // onViewCreated, which comes after this, so they are already set when the state is told.
        tvInfo = view.findViewById(R.id.tv_info);
        btnOK = view.findViewById(R.id.btn_ok);

        return view;
    }

}
