package com.tallavia.android.activity.pile;

import android.os.Bundle;

import com.tallavia.android.base.presenter.IPresenter;

/**
 * The pile list loads and filters in ChargePileListDelegate; this presenter adds nothing.
 */
public class ChargePileListPresenter extends IPresenter<ChargePileListDelegate> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
