// Stand-in for the map engine's zoom control contract (com.midaza.gl).
package com.midaza.gl.widget;

import com.midaza.gl.view.MapView;

public interface IZoomView {
    void onAttachMapView(MapView mapView);

    void setEnable(boolean enable);
}
