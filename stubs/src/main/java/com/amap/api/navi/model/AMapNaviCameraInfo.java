// Stand-in for AMap navigation's road camera ahead (com.amap.api.navi.model.AMapNaviCameraInfo). The stand-in
// navigation has no such data, so it never hands one on.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
