// Stand-in for AMap's geocoding service (com.amap.api.services.geocoder.GeocodeSearch). The real one
// asks the vendor's server; this one answers from the local place list (LocalPlaces). The
// asynchronous calls answer on the main thread with code 1000 (found something or not).
// - Geocoding: among the places in the query's city (any city when it names none), those named as
//   the query (重庆 finds 重庆市); when there is none, those whose name the query holds or whose
//   address holds the query.
// - Reverse geocoding: the nearest place within 60 km names the area; when it lies within the
//   query's radius, its own address is the answer's address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own coordinates (GCJ-02). */
    public static final String AMAP = "autonavi";

    private static final double AREA_METRES = 60000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数");
        }
        double lat = query.getPoint().getLatitude();
        double lng = query.getPoint().getLongitude();
        LocalPlaces.Place p = LocalPlaces.nearest(context, lat, lng, AREA_METRES);
        if (p == null) {
            return new RegeocodeAddress("", "", "", "");
        }
        String address = !p.isCity() && p.distanceTo(lat, lng) <= query.getRadius() ? p.address : p.area();
        return new RegeocodeAddress(address, p.city, p.adcode, p.citycode);
    }

    private List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        if (query == null || query.getLocationName() == null || query.getLocationName().trim().isEmpty()) {
            throw new AMapException("无效的参数");
        }
        String name = query.getLocationName().trim();
        String city = LocalPlaces.cityOf(context, query.getCity());
        List<GeocodeAddress> exact = new ArrayList<>();
        List<GeocodeAddress> partial = new ArrayList<>();
        for (LocalPlaces.Place p : LocalPlaces.all(context)) {
            if (city != null && !city.equals(p.city)) {
                continue;
            }
            if (LocalPlaces.trimCity(p.name).equals(LocalPlaces.trimCity(name))) {
                exact.add(new GeocodeAddress(p));
            } else if (name.contains(p.name) || p.address.contains(name)) {
                partial.add(new GeocodeAddress(p));
            }
        }
        return exact.isEmpty() ? partial : exact;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new RegeocodeResult(getFromLocation(query));
        } catch (AMapException e) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        RegeocodeResult answer = result;
        int answerCode = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(answer, answerCode);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new GeocodeResult(query, getFromLocationName(query));
        } catch (AMapException e) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        GeocodeResult answer = result;
        int answerCode = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(answer, answerCode);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
