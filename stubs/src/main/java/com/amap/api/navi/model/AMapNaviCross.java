// Stand-in for AMap navigation's intersection picture (com.amap.api.navi.model.AMapNaviCross). The stand-in
// navigation has no such data, so it never hands one on.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
