/*
 * Base class for the parking fragments: it holds an optional ParkingState and forwards attach,
 * view-created and detach events to it, passing itself so the state can tell which fragment fired.
 */
package com.zalvania.demo.lot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvania.demo.lot.state.ParkingState;

public class ParkingBaseFragment extends Fragment {

    protected ParkingState state;

    public ParkingState getState() {
        return state;
    }

    public void setState(ParkingState state) {
        this.state = state;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The state must be set before the fragment attaches to receive this call; with no state
        // the event is dropped.
        if (null != state) state.onFragmentAttach(context, this);
    }


    @Override
    public void onDetach() {

        // The state hears of the detach before the superclass detaches the fragment.
        if (null != state) state.onFragmentDetach(this);

        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != state) state.onFragmentViewCreated(this, view);
    }
}
