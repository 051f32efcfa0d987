/*
 * Loads the list of parks open for reservation around a map center, for a given user position and
 * parking time. Only the user position can change after construction.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.reserve.ReserveParkList;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class AppointParkingListModel extends BaseModel {
    private String parkingTime;
    private String centerLng;
    private String centerLat;
    private String userLng;
    private String userLat;

    /**
     * The argument order is center longitude, center latitude, then user longitude, user latitude,
     * then parking time. Passing them in another order swaps center and user.
     */
    public AppointParkingListModel(String centerLng, String centerLat, String userLng, String userLat, String parkingTime) {
        this.parkingTime = parkingTime;
        this.centerLng = centerLng;
        this.centerLat = centerLat;
        this.userLng = userLng;
        this.userLat = userLat;
    }

    /**
     * Changes take effect on the next loadData. The center and parking time stay fixed for this
     * instance.
     */
    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page index is not sent, so every load requests the same full list.
        ReserveImpl.get().getReserParkList(centerLng, centerLat, userLng, userLat, parkingTime, new OnLoadDataListener<ReserveParkList>() {
            @Override
            public void onSuccess(ReserveParkList data) {
                listener.onSuccess(data.getParkList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
