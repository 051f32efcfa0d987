/*
 * Wraps the AMap location client for a single battery-saving fix with address details, reporting
 * to an OnLocationGetListener. The constructor configures the client and, when the permission flag
 * is true, requests location permissions; granting them starts locating. A false flag or a denial
 * reports a permission error instead. Each fix arrives in onLocationChanged, which turns error
 * codes into messages, and destroyLocation stops and releases the client.
 */
package com.tallavia.android.interceptor.amp;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tallavia.android.util.MPermissionUtils;
import com.widget.lib.utils.Logger;

/**
 * 高德定位
 */

public class LocationClient extends AMapLocationClient implements AMapLocationListener {

    private Context mContext;
    private OnLocationGetListener listener;
    private AMapLocationClientOption mLocationOption;

    /**
     * isGetLocationPermission must be non-null, because it is unboxed in the if below.
     */
    public LocationClient(Context context, OnLocationGetListener listener, Boolean isGetLocationPermission) {
        super(context);
        this.mContext = context;
        this.listener = listener;

        Logger.i("初始化定位.....");

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//低功耗定位模式
        mLocationOption.setOnceLocation(true);//单次定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);//返回地址信息
        mLocationOption.setMockEnable(true);
        mLocationOption.setLocationCacheEnable(false); //不用缓存的数据
        // The option and listener are installed before any startLocation call, so the first fix
        // already uses them.
        setLocationOption(mLocationOption);
        setLocationListener(this);

        Logger.i("初始化定位完成");

        // Locating starts only from the grant callback in requestPermission, never directly from
        // the constructor.
        if (isGetLocationPermission) {
            requestPermission();
        } else {
            // Code -1 marks the permission failures raised by this class, apart from codes that
            // come from the SDK.
            listener.locationError("缺少定位权限", -1);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.i("============定位============" + aMapLocation.toString());
        Logger.i(aMapLocation.getErrorCode() == 0 ? "定位成功" : "定位失败");
        if (aMapLocation.getErrorCode() == 0) {
            listener.locationSuccess(aMapLocation);
        } else {
            String error;
            // Codes 4 and 12 get fixed messages; any other non-zero code passes the SDK's own
            // error text through.
            switch (aMapLocation.getErrorCode()) {
                case 4:
                    error = "未连接到网络，请连接网络";
                    break;
                case 12:
                    error = "缺少定位权限";
                    break;
                default:
                    error = aMapLocation.getErrorInfo();
                    break;
            }
            listener.locationError(error, aMapLocation.getErrorCode());
        }
    }

    /*
     **开始重新定位
     */
    public void reacquireLocation() {
        Logger.i("开始定位.....");
        startLocation();
    }

    /*
     **销毁定位
     */
    public void destroyLocation() {
        Logger.i("销毁定位");
        // Any running request is stopped before onDestroy releases the client's resources.
        stopLocation();
        onDestroy();
        mLocationOption = null;
    }


    /**
     * 申请定位权限
     */
    public void requestPermission() {
        // Both location permissions are requested together. The denial callback reports the same
        // error and -1 code as a false constructor flag.
        MPermissionUtils.requestPermission(mContext, "位置权限说明", "用于为您查找附近的停车场、选择城市和导航功能",
                "定位服务未开启，影响部分功能正常使用，建议开启", () -> {
                    reacquireLocation();
                }, () -> {
                    Log.d("caesar", "定位失败");
                    listener.locationError("缺少定位权限", -1);
                }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}
