/*
 * Callback contract shared by LocationClient, which calls locationSuccess and locationError, and
 * RegeocodeTask, which calls the two success overloads and error.
 */
package com.tallavia.android.interceptor.amp;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 定位成功监听
 */

public interface OnLocationGetListener {

    void locationSuccess(AMapLocation aMapLocation);

    void locationError(String message, int errorCode);

    void success(RegeocodeResult regeocodeAddress, int errorCode);

    void success(GeocodeResult geocodeResult, int errorCode);

    void error(String message, int errorCode);
}
