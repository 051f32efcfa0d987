/*
 * Holds the list of cities that have parks; the list is null until set.
 */
package com.tallavia.android.entity.reserve;

import com.tallavia.android.model.City;

import java.util.List;

public class ReserveCityList {
    //有停车场的城市列表
    private List<City> parkList;

    public List<City> getParkList() {
        return parkList;
    }

    public void setParkList(List<City> parkList) {
        this.parkList = parkList;
    }
}
