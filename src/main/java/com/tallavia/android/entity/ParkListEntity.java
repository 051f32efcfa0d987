/*
 * Holds a list of parks, each a MainEntityItem. Each item carries an id, coordinates, names,
 * distance, spaces left and in total, pricing, tags and int feature flags that the comments
 * describe as 1 for supported and 0 for not. Items may also carry the park information used for
 * reservations. getKeyId is the only accessor with logic.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ReserParkPlace;

import java.io.Serializable;
import java.util.List;

public class ParkListEntity implements Serializable {

    private List<MainEntityItem> parks;

    public List<MainEntityItem> getParks() {
        return parks;
    }

    public void setParks(List<MainEntityItem> parks) {
        this.parks = parks;
    }

    /**
     * Serializable like the outer class. Every field is set and read through plain accessors,
     * except getKeyId.
     */
    public static class MainEntityItem implements Serializable {
        private String id;
        /**
         * lng and lat are strings, so a caller that needs numbers has to parse them itself.
         */
        private String lng;
        private String lat;
        /**
         * 名称
         */
        private String name;

        /**
         * A separate field from name. Each has its own accessors, so setting one does not change
         * the other.
         */
        private String parkName;

        private String payStr;

        private String dist;

        /**
         * 剩余
         */
        private String left;
        /**
         * 总共
         */
        private int total;

        /**
         * 1支持无感支付  0 不支持
         */
        private int noSenseStatus;

        /**
         * 是否支持预约 1 支持 0不支持
         */
        private int reserStatus;


        /**
         * 停车场标签
         */
        private String parkTypeStr;

        /**
         * Text, while the feature flags and ruleType-style codes elsewhere are ints. Compare it as
         * a string.
         */
        private String costType;//收费类型

        /**
         * A long price, read together with costUnit. Primitive, so it reads 0 when not set.
         */
        private long cost;//收费价格

        private String costUnit;//计费单位

        private int navigatStatus;//是否支持导航 1 支持 0不支持



        /**
         * 是否支持远程控制 1支持 0不支持
         */
        private int serverTypeStereo;
        /**
         * 预约需要用到的停车场信息
         */
        private ReserParkPlace parkPlaceInfo;

        public ReserParkPlace getParkPlaceInfo() {
            return parkPlaceInfo;
        }

        public void setParkPlaceInfo(ReserParkPlace parkPlaceInfo) {
            this.parkPlaceInfo = parkPlaceInfo;
        }

        /**
         * Joins id, left and total with underscores. For example, id "12", left "5" and total 40
         * give "12_5_40". A null id or left shows up as "null". The key changes whenever the
         * number of spaces left changes, so it identifies one availability state of a park, not
         * just the park.
         */
        public String getKeyId() {
            return id + "_" + left + "_" + total;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public  String getParkName(){
            return parkName;
        }

        public  void setParkName(String parkName){
            this.parkName=parkName;
        }

        public int getNoSenseStatus() {
            return noSenseStatus;
        }

        public void setNoSenseStatus(int noSenseStatus) {
            this.noSenseStatus = noSenseStatus;
        }

        public String getPayStr() {
            return payStr;
        }

        public void setPayStr(String payStr) {
            this.payStr = payStr;
        }

        public int getReserStatus() {
            return reserStatus;
        }

        public void setReserStatus(int reserStatus) {
            this.reserStatus = reserStatus;
        }

        public String getDist() {
            return dist;
        }

        public void setDist(String dist) {
            this.dist = dist;
        }

        public String getParkTypeStr() {
            return parkTypeStr;
        }

        public void setParkTypeStr(String parkTypeStr) {
            this.parkTypeStr = parkTypeStr;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public String getCostUnit() {
            return costUnit;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public int getNavigatStatus() {
            return navigatStatus;
        }

        public void setNavigatStatus(int navigatStatus) {
            this.navigatStatus = navigatStatus;
        }


        public int getServerTypeStereo() {
            return serverTypeStereo;
        }

        public void setServerTypeStereo(int serverTypeStereo) {
            this.serverTypeStereo = serverTypeStereo;
        }
    }
}
