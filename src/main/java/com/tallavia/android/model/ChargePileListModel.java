/*
 * Loads the charging guns of one park, filtered by charge type and terminal state. It passes the
 * response's gun list to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargePileList;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ChargePileListModel extends BaseModel {
    private String parkId;
    /**
     * Both "-1" initial values are overwritten by the constructor, so they never reach a request
     * unless passed in.
     */
    private String mChargeType = "-1";
    private String mChargeTerminalnstate = "-1";
    private static final int PAGE_SIZE = 10;

    /**
     * The park id is fixed for this instance. Only the two filters have setters.
     */
    public ChargePileListModel(String parkId, String chargeType, String chargeTerminalnstate) {
        this.parkId = parkId;
        mChargeType = chargeType;
        mChargeTerminalnstate = chargeTerminalnstate;
    }

    public String getChargeType() {
        return mChargeType;
    }

    /**
     * The filter setters take effect on the next loadData call.
     */
    public void setChargeType(String chargeType) {
        this.mChargeType = chargeType;
    }

    public String getChargeTerminalnstate() {
        return mChargeTerminalnstate;
    }

    public void setChargeTerminalnstate(String chargeTerminalnstate) {
        this.mChargeTerminalnstate = chargeTerminalnstate;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page index is not sent, so every load returns the same unpaged list for the current
        // filters.
        ChargeImpl.get().getChargeStationItemList(parkId, mChargeType, mChargeTerminalnstate, new OnLoadDataListener<ChargePileList>() {
            @Override
            public void onSuccess(ChargePileList data) {
                listener.onSuccess(data.getGunList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
