/*
 * No-op implementation of every OnLocationGetListener callback, so a caller can subclass it and
 * override only the events it cares about, such as a single geocode result.
 */
package com.tallavia.android.interceptor.amp;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 定位成功监听
 */

public class OnLocationGetListenerIml implements OnLocationGetListener {

    /**
     * Events that are not overridden are simply dropped.
     */
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
       
    }

    @Override
    public void locationError(String message, int errorCode) {
        
    }

    @Override
    public void success(RegeocodeResult regeocodeAddress, int errorCode) {

    }

    @Override
    public void success(GeocodeResult geocodeResult, int errorCode) {

    }

    @Override
    public void error(String message, int errorCode) {

    }
}
