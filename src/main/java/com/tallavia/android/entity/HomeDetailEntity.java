/*
 * Holds a vehicle list and picks entries out of it. getOrderGunNo scans for the first item with a
 * charging order number, and getParkingItem scans for the first item with a parking order number.
 * The two scans run independently, so they may return the same item or different ones. Item is a
 * serializable record of one vehicle's parking and charging details, with plain accessors plus
 * getTypeStereo, which turns the numeric space type into a boolean.
 */
package com.tallavia.android.entity;

import com.widget.lib.utils.NullUtils;

import java.io.Serializable;
import java.util.List;

public class HomeDetailEntity {

    /**
     * May be unset or empty; both lookup methods test it with NullUtils.isNotEmpty before they
     * scan.
     */
    private List<Item> vehicleList;

    public List<Item> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<Item> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * 充电枪订单号
     */
    public String getOrderGunNo() {
        // Returns the first elecOrder that NullUtils.isNotNull accepts, in list order. For items A
        // with none, then B with E1, then C with E2, the result is E1.
        if (NullUtils.isNotEmpty(vehicleList)) {
            for (Item item : vehicleList) {
                if (NullUtils.isNotNull(item.getElecOrder())) {
                    return item.getElecOrder();
                }
            }
        }
        // Falls back to an empty string, not null, both when the list check fails and when no item
        // matched, so callers cannot tell those two cases apart.
        return "";
    }

    /**
     * Returns the first whole item whose orderNo NullUtils.isNotNull accepts, or null when there
     * is none, so callers must check for null.
     */
    public Item getParkingItem() {
        if (NullUtils.isNotEmpty(vehicleList)) {
            for (Item item : vehicleList) {
                if (NullUtils.isNotNull(item.getOrderNo())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Serializable, so a single item can be passed on whole; every field is a primitive or a
     * String, both of which Java serialization can write.
     */
    public static class Item implements Serializable {

        private String orderNo;

        private String parkName;

        private String parkingStage;

        private long parkingTime;

        private long parkingEndTime;

        private String status;

        private int parkingType;

        /**
         * The charging fee is an int while the energy elecDegr is a double, and neither is derived
         * from the other.
         */
        private int elecFees;

        private double elecDegr;

        private String elecOrder;

        /**
         * Stored as received; it is not computed from the begin, end or parking time fields.
         */
        private long howLong;

        private String plateNo;

        private String freeTimeStatus;

        private long endTime;

        private long beginTime;

        private int userVehicleStatus;

        private int totalMoney;

        private String parkItemName;

        private int offTime;

        // 车位类型 0，平经 1，立体
        private int serverTypeStereo;
        // 车位Id
        private String parkItemId;
        // 车位类型
        private String parkItemDeviceType;

        private long parkId;

        /**
         * The coordinates default to 0.0 when not set, which is a valid point, so a missing value
         * cannot be detected from the value alone.
         */
        private double parkLng;

        private double parkLat;

        private String navMapCode;

        private int navigateType;// 导航类型

        //自助寄存判断标识
        private boolean saveCarRecord;

        /**
         * 是否为立体车位
         *
         * @return true：立体车位，false：平经车位
         */
        public boolean getTypeStereo() {
            // Only 1 gives true; 0 and any other value, such as 2, give false.
            return serverTypeStereo == 1;
        }

        public int getServerTypeStereo() {
            return serverTypeStereo;
        }

        public void setServerTypeStereo(int serverTypeStereo) {
            this.serverTypeStereo = serverTypeStereo;
        }

        public boolean isSaveCarRecord() {
            return saveCarRecord;
        }

        public void setSaveCarRecord(boolean saveCarRecord) {
            this.saveCarRecord = saveCarRecord;
        }

        public int getElecFees() {
            return elecFees;
        }

        public void setElecFees(int elecFees) {
            this.elecFees = elecFees;
        }

        public String getParkItemDeviceType() {
            return parkItemDeviceType;
        }

        public void setParkItemDeviceType(String parkItemDeviceType) {
            this.parkItemDeviceType = parkItemDeviceType;
        }

        public String getParkItemId() {
            return parkItemId;
        }

        public void setParkItemId(String parkItemId) {
            this.parkItemId = parkItemId;
        }

        public long getParkId() {
            return parkId;
        }

        public void setParkId(long parkId) {
            this.parkId = parkId;
        }

        public double getParkLng() {
            return parkLng;
        }

        public void setParkLng(double parkLng) {
            this.parkLng = parkLng;
        }

        public double getParkLat() {
            return parkLat;
        }

        public void setParkLat(double parkLat) {
            this.parkLat = parkLat;
        }

        public String getNavMapCode() {
            return navMapCode;
        }

        public void setNavMapCode(String navMapCode) {
            this.navMapCode = navMapCode;
        }

        public int getNavigateType() {
            return navigateType;
        }

        public void setNavigateType(int navigateType) {
            this.navigateType = navigateType;
        }

        public long getHowLong() {
            return howLong;
        }

        public void setHowLong(long howLong) {
            this.howLong = howLong;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public String getParkingStage() {
            return parkingStage;
        }

        public void setParkingStage(String parkingStage) {
            this.parkingStage = parkingStage;
        }

        public long getParkingEndTime() {
            return parkingEndTime;
        }

        public void setParkingEndTime(long parkingEndTime) {
            this.parkingEndTime = parkingEndTime;
        }

        public String getParkItemName() {
            return parkItemName;
        }

        public void setParkItemName(String parkItemName) {
            this.parkItemName = parkItemName;
        }

        public int getOffTime() {
            return offTime;
        }

        public void setOffTime(int offTime) {
            this.offTime = offTime;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * An int, while status is a String; the two are separate fields and neither is mapped onto
         * the other.
         */
        public int getUserVehicleStatus() {
            return userVehicleStatus;
        }

        public void setUserVehicleStatus(int userVehicleStatus) {
            this.userVehicleStatus = userVehicleStatus;
        }

        public String getFreeTimeStatus() {
            return freeTimeStatus;
        }

        public void setFreeTimeStatus(String freeTimeStatus) {
            this.freeTimeStatus = freeTimeStatus;
        }

        public String getElecOrder() {
            return elecOrder;
        }

        public void setElecOrder(String elecOrder) {
            // A value that NullUtils.isNotNull accepts makes this item a candidate for
            // getOrderGunNo, where the earliest such item in the list wins.
            this.elecOrder = elecOrder;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            // A value that NullUtils.isNotNull accepts makes this item a candidate for
            // getParkingItem, where the earliest such item in the list wins.
            this.orderNo = orderNo;
        }

        public long getParkingTime() {
            return parkingTime;
        }

        public void setParkingTime(long parkingTime) {
            this.parkingTime = parkingTime;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getParkingType() {
            return parkingType;
        }

        public void setParkingType(int parkingType) {
            this.parkingType = parkingType;
        }

        public double getElecDegr() {
            return elecDegr;
        }

        public void setElecDegr(double elecDegr) {
            this.elecDegr = elecDegr;
        }
    }
}
