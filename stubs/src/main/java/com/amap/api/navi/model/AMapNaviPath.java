// Stand-in for AMap navigation's planned path (com.amap.api.navi.model.AMapNaviPath).
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final int allLength;

    public AMapNaviPath(int allLength) {
        this.allLength = allLength;
    }

    /** Length of the whole path in metres. */
    public int getAllLength() {
        return allLength;
    }
}
