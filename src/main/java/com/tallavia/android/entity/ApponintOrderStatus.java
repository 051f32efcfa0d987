/*
 * Serializable order record carrying payment, park, timing, vehicle, fee-rule, map and lock data,
 * read and written through getters and setters. Both nested classes are Serializable too, because
 * mapVo and lockVo are fields here, and a non-serializable field would make serializing an order
 * throw NotSerializableException. Money fields mix boxed Long, which can be null, with primitives
 * that default to zero. The NoSense flags are kept as strings.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ReserveFee;

import java.io.Serializable;
import java.util.List;

public class ApponintOrderStatus implements Serializable {
    private String orderNo;
    private String parkOrderNo;
    private long parkId;
    /**
     * couponCost, discountAmount and postage are boxed Long, so null means no value was set.
     * Assigning a getter's result to a long unboxes it and throws NullPointerException on null.
     */
    private Long couponCost;


    /**
     * A name and password pair held in lockVo and serialized along with the order.
     */
    public static class BluetoothInfo implements Serializable{

        private String bluetoothName;
        private String bluetoothPassword;

        public String getBluetoothName() {
            return bluetoothName;
        }

        public void setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
        }

        public String getBluetoothPassword() {
            return bluetoothPassword;
        }

        public void setBluetoothPassword(String bluetoothPassword) {
            this.bluetoothPassword = bluetoothPassword;
        }
    }

    /**
     * Navigation data held in mapVo: an int navigateType plus the realityNo and mapId strings.
     */
    public static class MapVoInfo implements Serializable{

        private int navigateType;
        private String realityNo;
        private String mapId;

        public int getNavigateType() {
            return navigateType;
        }

        public void setNavigateType(int navigateType) {
            this.navigateType = navigateType;
        }

        public String getRealityNo() {
            return realityNo;
        }

        public void setRealityNo(String realityNo) {
            this.realityNo = realityNo;
        }

        public String getMapId() {
            return mapId;
        }

        public void setMapId(String mapId) {
            this.mapId = mapId;
        }
    }

    private String payNo;
    /**
     * payWay starts at 10 under both constructors, so an order whose pay way was never set reports
     * 10, not 0.
     */
    private int payWay = 10;        //支付方式
    private int couponPay; //优惠券结算方式
    private Long discountAmount;//启用优惠券的实际优惠金额
    private String parkName;//停车场名称
    /**
     * parkingStartTime and parkingEndTime are separate from the startTime/endTime pair below. All
     * of these, along with freeEndTime and offEndTime, are primitive longs, so an unset time reads
     * as 0.
     */
    private long parkingStartTime;
    private long parkingEndTime;
    private String parkItemId;
    private String parkItemName;
    private String pageCode;
    /**
     * Latitude and longitude are kept as text and must be parsed before any numeric use.
     */
    private String lat;//纬度
    private String lng;//经度
    private long startTime;//预约的停车起始时间
    private long endTime;//预约的停车结束时间
    private int parkingStatus;
    /**
     * isSupportNoSense and isOpenNoSense are strings, not booleans, so callers compare their text.
     * null means unset.
     */
    private String isSupportNoSense;
    private String isOpenNoSense;
    private Long postage;
    private String plateNo;
    private long freeEndTime;
    private long offEndTime;
    /**
     * rules is stored and returned as the same list reference. Serializing an order also requires
     * every ReserveFee in that list to be serializable.
     */
    private List<ReserveFee> rules;
    private MapVoInfo mapVo;
    private BluetoothInfo lockVo;

    /**
     * Leaves every reference field null and every primitive at 0, except payWay.
     */
    public ApponintOrderStatus() {
    }

    /**
     * Sets only orderNo and postage, and postage may be passed as null.
     */
    public ApponintOrderStatus(String orderNo,Long postage) {
        this.orderNo = orderNo;
        this.postage = postage;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(int couponPay) {
        this.couponPay = couponPay;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getParkingEndTime() {
        return parkingEndTime;
    }

    public void setParkingEndTime(long parkingEndTime) {
        this.parkingEndTime = parkingEndTime;
    }

    public String getParkOrderNo() {
        return parkOrderNo;
    }

    public void setParkOrderNo(String parkOrderNo) {
        this.parkOrderNo = parkOrderNo;
    }

    public long getParkId() {
        return parkId;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(String parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getParkItemName() {
        return parkItemName;
    }

    public void setParkItemName(String parkItemName) {
        this.parkItemName = parkItemName;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getParkingStartTime() {
        return parkingStartTime;
    }

    public void setParkingStartTime(long parkingStartTime) {
        this.parkingStartTime = parkingStartTime;
    }

    public int getParkingStatus() {
        return parkingStatus;
    }

    public void setParkingStatus(int parkingStatus) {
        this.parkingStatus = parkingStatus;
    }

    public Long getPostage() {
        return postage;
    }

    public void setPostage(Long postage) {
        this.postage = postage;
    }

    public long getFreeEndTime() {
        return freeEndTime;
    }

    public void setFreeEndTime(long freeEndTime) {
        this.freeEndTime = freeEndTime;
    }

    public long getOffEndTime() {
        return offEndTime;
    }

    public void setOffEndTime(long offEndTime) {
        this.offEndTime = offEndTime;
    }

    public List<ReserveFee> getRules() {
        return rules;
    }

    public void setRules(List<ReserveFee> rules) {
        this.rules = rules;
    }

    public BluetoothInfo getLockVo() {
        return lockVo;
    }

    public void setLockVo(BluetoothInfo lockVo) {
        this.lockVo = lockVo;
    }

    public MapVoInfo getMapVo() {
        return mapVo;
    }

    public void setMapVo(MapVoInfo mapVo) {
        this.mapVo = mapVo;
    }

    public String getIsOpenNoSense() {
        return isOpenNoSense;
    }

    public void setIsOpenNoSense(String isOpenNoSense) {
        this.isOpenNoSense = isOpenNoSense;
    }

    public String getIsSupportNoSense() {
        return isSupportNoSense;
    }

    public void setIsSupportNoSense(String isSupportNoSense) {
        this.isSupportNoSense = isSupportNoSense;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Long getCouponCost() {
        return couponCost;
    }

    public void setCouponCost(Long couponCost) {
        this.couponCost = couponCost;
    }
}
