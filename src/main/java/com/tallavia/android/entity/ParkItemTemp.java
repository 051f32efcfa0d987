/*
 * Wraps a list of ParkItem objects. The getter returns the stored list as it is, so it is null
 * until setParkItems is called.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

public class ParkItemTemp implements Serializable {

    private static final long serialVersionUID = -8226681569162497343L;
    private List<ParkItem> parkItems;

    public List<ParkItem> getParkItems() {
        return parkItems;
    }

    public void setParkItems(List<ParkItem> parkItems) {
        this.parkItems = parkItems;
    }
}
