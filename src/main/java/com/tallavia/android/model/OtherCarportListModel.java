/*
 * Loads one page of parking items for a park through ReserveImpl, filtered by place type and
 * parking time, and forwards the item list to the paging listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.reserve.ReserveParkItem;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class OtherCarportListModel extends BaseModel {
    /**
     * These three filters are fixed at construction, so only the page number changes between
     * calls.
     */
    private String parkId;
    private String placeType;
    private String parkingTime;

    public OtherCarportListModel(String parkId, String placeType, String parkingTime) {
        this.parkId = parkId;
        this.placeType = placeType;
        this.parkingTime = parkingTime;
    }

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        // The page goes third, as a string, between the place type and the parking time.
        ReserveImpl.get().getOtherParkItem(parkId, placeType, page + "",parkingTime, new OnLoadDataListener<ReserveParkItem>() {
            @Override
            public void onSuccess(ReserveParkItem data) {
                listener.onSuccess(data.getParkItemList());
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
