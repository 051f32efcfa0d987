// Stand-in for AMap's reverse geocoding answer (com.amap.api.services.geocoder.RegeocodeAddress):
// the address of a point. All fields are empty when no known place is near.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String adCode;
    private final String cityCode;

    RegeocodeAddress(String formatAddress, String city, String adCode, String cityCode) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
