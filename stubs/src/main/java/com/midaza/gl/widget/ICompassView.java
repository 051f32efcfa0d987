// Stand-in for the map engine's compass contract (com.midaza.gl).
package com.midaza.gl.widget;

import com.midaza.gl.view.MapView;

public interface ICompassView {
    void onAttachMapView(MapView mapView);

    void setEnable(boolean enable);
}
