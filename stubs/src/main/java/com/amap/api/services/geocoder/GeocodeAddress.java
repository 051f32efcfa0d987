// Stand-in for AMap's geocoding answer item (com.amap.api.services.geocoder.GeocodeAddress).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

/**
 * Unlike AMap's class, this stub lacks province, district and the other address parts.
 */
public class GeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String adcode;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(LocalPlaces.Place place) {
        formatAddress = place.isCity() ? place.area() : place.address;
        city = place.city;
        adcode = place.adcode;
        latLonPoint = place.point();
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
