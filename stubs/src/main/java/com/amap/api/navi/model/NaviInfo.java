// Stand-in for AMap navigation's guidance update (com.amap.api.navi.model.NaviInfo): distances in
// metres, the next manoeuvre's icon type and the road names.
package com.amap.api.navi.model;

/**
 * Unlike AMap's class, this stub has no setters; all five values are fixed when it is built.
 */
public class NaviInfo {
    private final int pathRetainDistance;
    private final int curStepRetainDistance;
    private final int iconType;
    private final String currentRoadName;
    private final String nextRoadName;

    public NaviInfo(int pathRetainDistance, int curStepRetainDistance, int iconType, String currentRoadName, String nextRoadName) {
        this.pathRetainDistance = pathRetainDistance;
        this.curStepRetainDistance = curStepRetainDistance;
        this.iconType = iconType;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getIconType() {
        return iconType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }
}
