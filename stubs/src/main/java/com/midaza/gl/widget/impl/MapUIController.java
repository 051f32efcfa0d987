// Stand-in for the map engine's UI controller (com.midaza.gl): hands the map to its zoom control and compass.
package com.midaza.gl.widget.impl;

import com.midaza.gl.view.MapView;
import com.midaza.gl.widget.ICompassView;
import com.midaza.gl.widget.IZoomView;

public class MapUIController {
    private IZoomView zoomView;
    private ICompassView compassView;

    public void setZoomView(IZoomView zoomView) {
        this.zoomView = zoomView;
    }

    public void setCompassView(ICompassView compassView) {
        this.compassView = compassView;
    }

    public void bindMapView(MapView mapView) {
        if (zoomView != null) {
            zoomView.onAttachMapView(mapView);
            zoomView.setEnable(true);
        }
        if (compassView != null) {
            compassView.onAttachMapView(mapView);
            compassView.setEnable(true);
        }
    }
}
