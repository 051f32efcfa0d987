/*
 * Makes a single request in onCreate using the charge item number and plate held by the delegate.
 * A reply with a view goes to the delegate's updateUI, and a failure shows its message. The other
 * lifecycle hooks do nothing, so nothing refreshes the state after this one request.
 */
package com.tallavia.android.activity.pile;

import android.os.Bundle;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.ChargeStatusEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;

/**
 * 充电详情：asks the server for the pile's charging state and shows it.
 */
public class PileChargingPresenter extends IPresenter<PileChargingViewDelegate> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        APIManager.get().chargeUpView(delegate.chargeItemNo, delegate.plateNumber, new OnLoadDataListener<ChargeStatusEntity>() {
            @Override
            public void onSuccess(ChargeStatusEntity data) {
                // A reply with no body or no view is ignored and leaves the screen as it was.
                if (data != null && data.view != null) {
                    delegate.updateUI(data.view);
                }
            }

            @Override
            public void onFailure(String msg) {
                Tip.show(context, msg);
            }
        });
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
