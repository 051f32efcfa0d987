// Stand-in for AMap's marker image (com.amap.api.maps.model.BitmapDescriptor). The real one is a
// bitmap the native map draws; nothing draws here, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
