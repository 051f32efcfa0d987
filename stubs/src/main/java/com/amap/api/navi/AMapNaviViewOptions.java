// Stand-in for AMap navigation view's settings (com.amap.api.navi.AMapNaviViewOptions), kept by the
// view; as nothing is drawn, they change nothing.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    public void setLayoutVisible(boolean visible) {
    }

    public void setTrafficBarEnabled(boolean enabled) {
    }

    public void setModeCrossDisplayShow(boolean show) {
    }

    public void setRealCrossDisplayShow(boolean show) {
    }
}
