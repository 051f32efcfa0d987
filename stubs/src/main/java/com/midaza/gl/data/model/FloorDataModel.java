// Stand-in for the map engine's floor entry (com.midaza.gl).
package com.midaza.gl.data.model;

public class FloorDataModel {
    private final String floorId;
    private final boolean defaultFloor;

    public FloorDataModel(String floorId, boolean defaultFloor) {
        this.floorId = floorId;
        this.defaultFloor = defaultFloor;
    }

    public String getFloorId() {
        return floorId;
    }

    public boolean isDefaultFloor() {
        return defaultFloor;
    }
}
