// Stand-in for the map engine's map-ready listener (com.midaza.gl).
package com.midaza.gl.view.event;

public interface OnInitEvent {
    void onInitializeCompleted();
}
