// Stand-in for AMap navigation's traffic status of a path section (com.amap.api.navi.model.AMapTrafficStatus). The stand-in
// navigation has no such data, so it never hands one on.
package com.amap.api.navi.model;

public class AMapTrafficStatus {
}
