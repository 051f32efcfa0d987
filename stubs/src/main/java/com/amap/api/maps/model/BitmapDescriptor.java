// Stand-in for AMap's marker image (com.amap.api.maps.model.BitmapDescriptor). The real one is a
// bitmap the native map draws; nothing draws here, so it keeps what the image was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View view;
    private final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
