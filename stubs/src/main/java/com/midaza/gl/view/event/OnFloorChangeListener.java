// Stand-in for the map engine's floor change listener (com.midaza.gl).
package com.midaza.gl.view.event;

public interface OnFloorChangeListener {
    void onFloorChangedBegin(String floorId);

    void onFloorChangedEnd(String floorId);
}
