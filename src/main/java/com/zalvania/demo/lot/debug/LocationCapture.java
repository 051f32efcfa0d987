/*
 * One located point together with the time it was captured.
 */
package com.zalvania.demo.lot.debug;

/**
 * 定位到的点
 */
public class LocationCapture {
    public LocationInfo point;
    public long timeMillis = 0;

}
