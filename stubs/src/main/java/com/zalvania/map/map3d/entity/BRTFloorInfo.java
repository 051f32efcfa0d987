// Stand-in for a floor of the vendor indoor map SDK (com.zalvania.map.map3d; native, not served).
package com.zalvania.map.map3d.entity;

public class BRTFloorInfo {
    private final int floorNumber;
    private final String floorName;

    public BRTFloorInfo(int floorNumber, String floorName) {
        this.floorNumber = floorNumber;
        this.floorName = floorName;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public String getFloorName() {
        return floorName;
    }
}
