// Stand-in for AMap location's fix (com.amap.api.location.AMapLocation): a Location with an error
// code (0 = a fix) and, with a fix, the address fields the app reads.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String adCode = "";
    private String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    /** The district's (or city's) administrative code, e.g. 500103. */
    public String getAdCode() {
        return adCode;
    }

    /** The city's telephone code, e.g. 023. */
    public String getCityCode() {
        return cityCode;
    }

    void setAddress(String city, String adCode, String cityCode) {
        this.city = city;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo='" + errorInfo + "', latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", city='" + city + "', adCode='" + adCode + "', cityCode='" + cityCode + "'}";
    }
}
