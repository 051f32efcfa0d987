// Stand-in for AMap's geocoding request (com.amap.api.services.geocoder.GeocodeQuery): an address
// or place name, and the city to look in (name, city code or adcode; empty = everywhere).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
