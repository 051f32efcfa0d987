// Stand-in for the map engine's tap listener (com.midaza.gl).
package com.midaza.gl.gestures.event;

import com.midaza.gl.view.MapView;

public interface OnSingleTapListener {
    void onSingleTap(MapView view, float screenX, float screenY);
}
