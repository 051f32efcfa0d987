/*
 * Holds the query state for a charging station list: the map center, the user's position, and two
 * filters. A screen can change any of these through the setters and reload. Each loadData sends
 * the current values and passes the station list from the response to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargeStationList;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ChargeListModel extends BaseModel {
    private String longitude;//经度中心点
    private String latitude;//纬度中心点
    private String userLng;//当前用户位置
    private String userLat;//当前用户位置
    /**
     * The "-1" initial values are always replaced by the constructor. A caller wanting that value
     * must pass "-1" explicitly.
     */
    private String chargeType = "-1";
    private String chargeOperation = "-1";

    /**
     * The arguments are the map center longitude and latitude, then the user longitude and
     * latitude, then the two filters, in that order.
     */
    public ChargeListModel(String longitude, String latitude, String userLng, String userLat, String chargeType, String chargeOperation) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.userLng = userLng;
        this.userLat = userLat;
        this.chargeType = chargeType;
        this.chargeOperation = chargeOperation;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getUserLng() {
        return userLng;
    }

    public String getUserLat() {
        return userLat;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Filter and position setters only change fields. The new values reach the server on the next
     * loadData.
     */
    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargeOperation() {
        return chargeOperation;
    }

    public void setChargeOperation(String chargeOperation) {
        this.chargeOperation = chargeOperation;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page index is not forwarded, so each load fetches the whole station list for the
        // current center and filters.
        ChargeImpl.get().getChargeStationList(longitude, latitude, userLng, userLat, chargeType, chargeOperation, new OnLoadDataListener<ChargeStationList>() {
            @Override
            public void onSuccess(ChargeStationList data) {
                listener.onSuccess(data.getChargeList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
