/*
 * Holds the parks open for reservation as one list, which is stored and returned as given and may
 * be null.
 */
package com.tallavia.android.entity.reserve;

import java.util.List;

/**
 * Description : 停车场列表实体类
 */

public class ReserveParkList {

    /**可预约停车场列表**/
    private List<ReservePark> parkList;

    public List<ReservePark> getParkList() {
        return parkList;
    }

    public void setParkList(List<ReservePark> parkList) {
        this.parkList = parkList;
    }
}
