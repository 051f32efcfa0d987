/*
 * Holds a fixed set of API path fragments and answers whether a request URL matches any of them. A
 * single shared instance is built lazily by getInstace(), and its constructor fills the list once.
 * isWhite() then scans that list for each URL it is given. Nothing changes the list after
 * construction.
 */
package com.tallavia.android.util;

import java.util.ArrayList;
import java.util.List;

public class HttpWhiteNode {

    /**
     * Path fragments checked by isWhite(); only the constructor adds to it.
     */
    private List<String> nodeList = new ArrayList<>();

    private static HttpWhiteNode instace;

    private HttpWhiteNode(){
        nodeList.add("/api/u/v1/user/app/nearByPark");
        nodeList.add("/api/u/v1/user/app/config");
        nodeList.add("/api/u/v1/user/app/mapParkList");
        nodeList.add("/api/u/v1/user/app/occupyParkDetail");
        nodeList.add("/api/u/v1/user/app/showParkList");
        nodeList.add("/api/u/v1/user/app/chargeInfo");
        nodeList.add("/api/u/v1/user/app/chargeList");
        nodeList.add("/api/u/v1/user/app/parkElecInfo");
        nodeList.add("/api/u/v1/user/app/parkGunInfo");
        nodeList.add("/api/u/v1/user/app/parkGunList");
        nodeList.add("/api/u/v1/user/app/getParkPlace");
        nodeList.add("/api/u/v1/user/app/getHelpInfo");
        nodeList.add("/api/u/v1/user/app/mapParkDetail");
        nodeList.add("/api/u/v1/user/app/mapParkList");
        nodeList.add("/api/u/v1/user/app/getAdvertData");
        nodeList.add("/api/u/v1/user/app/getSwitch");
        nodeList.add("/api/u/v1/user/app/setSwitch");
        nodeList.add("/api/u/v1/user/app/handleChangePark");
        nodeList.add("/api/u/v1/user/app/getOrderNoByParkItemNo");
        nodeList.add("/api/wx/v1/temporary/searchCode");
        nodeList.add("/api/wx/v1/roadsidelock/downParkLock");
        nodeList.add("/api/wx/v1/roadsidelock/openByPayIsDown");
        nodeList.add("/api/wx/v1/park/getParkPhoneByRandom");
        nodeList.add("/api/wx/v1/roadsidelock/getDownLockOffTimeByZero");
    }

    /**
     * Creates the instance on the first call, then returns that same object on every later call.
     */
    public static HttpWhiteNode getInstace(){
        if (null == instace){
            instace = new HttpWhiteNode();
        }
        return instace;
    }

    /**
     * Matches by substring, so a full URL with a host and a query string around
     * "/api/u/v1/user/app/config" still counts; null or empty input returns false before the scan.
     */
    public boolean isWhite(String url){
        if (NullUtils.isEmpty(url)){
            return false;
        }
        for (String node : nodeList){
            if (url.contains(node)){
                return true;
            }
        }
        return false;
    }
}
