// Stand-in for the map engine's navigation update listener (com.midaza.gl).
package com.midaza.gl.navigation.listener;

import com.midaza.gl.navigation.entity.NaviInfo;
import com.midaza.gl.navigation.entity.NodeInfo;

public interface OnNavigateUpdateListener {
    void onNavigateUpdate(NaviInfo naviInfo);

    void onPauseNavi();

    void onResumeNavi();

    void onMockPosition(NodeInfo nodeInfo);
}
