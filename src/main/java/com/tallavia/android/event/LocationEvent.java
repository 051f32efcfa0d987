/*
 * Pairs a park-size string with an address. Both are given to the constructor and returned
 * unchanged; neither getter substitutes a default, so either may be null.
 */
package com.tallavia.android.event;

public class LocationEvent {

    private String parkSize;
    private String address;

    public String getParkSize() {
        return parkSize;
    }

    public void setParkSize(String parkSize) {
        this.parkSize = parkSize;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LocationEvent(String parkSize, String address){
        this.parkSize=parkSize;
        this.address=address;
    }
}
