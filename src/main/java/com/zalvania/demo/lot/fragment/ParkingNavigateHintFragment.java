/*
 * Inflates the navigation hint layout and holds its hint text, remaining-length text and direction
 * image, exposed both as public fields and through getters for the owner to update. The base class
 * passes the view to the ParkingState once it exists.
 */
package com.zalvania.demo.lot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvania.demo.lot.R;

public class ParkingNavigateHintFragment extends ParkingBaseFragment {

    public TextView tvHint;
    public TextView tvRemainLength;
    public ImageView ivDirection;


    /**
     * The getters return null until onCreateView has run, since the fields are only assigned
     * there.
     */
    public TextView getTvHint() {
        return tvHint;
    }

    public TextView getTvRemainLength() {
        return tvRemainLength;
    }

    public ImageView getIvDirection() {
        return ivDirection;
    }

    public static ParkingNavigateHintFragment newInstance() {

        ParkingNavigateHintFragment fragment = new ParkingNavigateHintFragment();

        // The argument Bundle stays empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bb_fragment_parking_navigate_hint, container, false);

        // Looked up from the freshly inflated view, so the fields are reassigned each time the
        // view is recreated.
        tvHint = view.findViewById(R.id.tv_hint);
        tvRemainLength = view.findViewById(R.id.tv_remain_length);
        ivDirection = view.findViewById(R.id.iv_direction);

        return view;
    }
}
