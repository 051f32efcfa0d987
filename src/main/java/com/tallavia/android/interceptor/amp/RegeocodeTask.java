/*
 * Runs asynchronous AMap geocoding in both directions: search with a point asks for the address
 * around it, and search with a name and city asks for coordinates. The constructor registers this
 * object as the GeocodeSearch listener, so results arrive in onGeocodeSearched or
 * onRegeocodeSearched and are forwarded to the OnLocationGetListener.
 */
package com.tallavia.android.interceptor.amp;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {

    private OnLocationGetListener mOnLocationGetListener;
    private GeocodeSearch geocoderSearch;
    /**
     * Reverse-geocoding radius in metres; addresses within 50 m of the point are considered.
     */
    private static final float SEARCH_RADIUS = 50;// 范围 单位米

    public RegeocodeTask(Context context, OnLocationGetListener onLocationGetListener) {
        this.mOnLocationGetListener = onLocationGetListener;
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 逆地理编码查询
     */
    public void search(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, SEARCH_RADIUS, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // Returns at once; the result comes later through onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 地理编码查询
     */
    public void search(String name, String city) {
        GeocodeQuery query = new GeocodeQuery(name, city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // A success code with a null result or address list reports nothing, so the listener may
        // get no callback at all; any other code goes to error.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null && mOnLocationGetListener != null) {
                mOnLocationGetListener.success(result, i);
            }
        } else {
            mOnLocationGetListener.error("未获取到信息", i);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Reverse results follow the same rule: success is reported only with a non-null
        // RegeocodeAddress.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && mOnLocationGetListener != null) {
                mOnLocationGetListener.success(result, i);
            }
        } else {
            mOnLocationGetListener.error("未获取到信息", i);
        }
    }
}
