// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient). The real one
// locates the device through GPS, Wi-Fi and the vendor's server; here the position comes from a
// feed that a run or a test sets (AMapLocationClient.setFeedLocation, GCJ-02 degrees). Started, the
// client reports on the main thread one fix (once mode) or one fix per interval: the fed position
// with its address from the local place list, error 13 while nothing is fed, or error 12 without
// the location permission.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapLocationClient {
    /** The SDK's error codes: no location permission; no position could be had. */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_POSITION = 13;

    private static Location feed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            AMapLocation fix = locate();
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Feed: the device is at this point from now on. */
    public static synchronized void setFeedLocation(double latitude, double longitude) {
        feed = new Location("feed");
        feed.setLatitude(latitude);
        feed.setLongitude(longitude);
    }

    /** The fed position (a copy), or null; the navigation stand-in follows it too. */
    public static synchronized Location getFeedLocation() {
        return feed == null ? null : new Location(feed);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation fix = new AMapLocation("lbs");
        Location at = getFeedLocation();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fix.setError(ERROR_NO_PERMISSION, "缺少定位权限");
        } else if (at == null) {
            fix.setError(ERROR_NO_POSITION, "定位失败，当前无法获取位置");
        } else {
            fix.setLatitude(at.getLatitude());
            fix.setLongitude(at.getLongitude());
            fix.setTime(System.currentTimeMillis());
            if (option.isNeedAddress()) {
                try {
                    RegeocodeAddress address = new GeocodeSearch(context).getFromLocation(
                            new RegeocodeQuery(new LatLonPoint(at.getLatitude(), at.getLongitude()), 200, GeocodeSearch.AMAP));
                    fix.setAddress(address.getCity(), address.getAdCode(), address.getCityCode());
                } catch (AMapException e) {
                    // not thrown: a point is given
                }
            }
        }
        return fix;
    }
}
