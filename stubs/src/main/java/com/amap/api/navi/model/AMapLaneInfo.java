// Stand-in for AMap navigation's lane guidance (the lanes ahead) (com.amap.api.navi.model.AMapLaneInfo). The stand-in
// navigation has no such data, so it never hands one on.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
