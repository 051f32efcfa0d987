// Stand-in for AMap navigation's modelled intersection view (com.amap.api.navi.model.AMapModelCross). The stand-in
// navigation has no such data, so it never hands one on.
package com.amap.api.navi.model;

public class AMapModelCross {
}
