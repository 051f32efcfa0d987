// Stand-in for the map engine's data source (com.midaza.gl): floors, floor plans and POI search.
package com.midaza.gl.data;

import com.midaza.gl.data.model.FloorDataModel;
import com.midaza.gl.data.model.PlanarGraph;
import com.midaza.gl.model.Feature;

import java.util.List;

public interface IDataSource {
    void requestFloorWithBuilding(String buildingId, CallBack<List<FloorDataModel>> callBack);

    void requestPlanarGraph(String floorId, CallBack<PlanarGraph> callBack);

    void searchPoi(String buildingId, String keyword, CallBack<List<Feature>> callBack);

    /** Drops every answer not given yet. */
    void cancelAll();
}
