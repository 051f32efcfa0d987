/*
 * Request body for paying a long-rent order through a mini program. Every field has a setter and
 * none has a getter, so values go in through setter calls and can be read back only through the
 * fields, for example by reflection. A copied property reaches a field here only when its name
 * matches one of these setters, such as comoId through setComoId.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 长租小程序支付参数：由 LongRentOrderRequest 复制属性(BeanUtil.copyProperties 调用各 setter)，再设支付方式
 */
public class MiniProgramLongRentOrderRequest {

    private int userId;
    /**
     * Set by setPayType after the property copy, so it overrides any value the copy wrote.
     */
    private int payType; // 70 小程序支付
    private int payChannel;
    private int longCarId;
    private int comoId;
    private int payable;
    private int truckSpace;
    /**
     * setParkIds stores the caller's array itself, not a copy, so later edits to that array change
     * this request too.
     */
    private int[] parkIds;
    private List<String> plateNos;
    private String startTime;
    private String endTime;
    private String rentingTerm;
    private int ruleId;
    private List<LongRentOrderRequest.PlateNoInfo> plateNoInfos;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setLongCarId(int longCarId) {
        this.longCarId = longCarId;
    }

    public void setComoId(int comoId) {
        this.comoId = comoId;
    }

    public void setPayable(int payable) {
        this.payable = payable;
    }

    public void setTruckSpace(int truckSpace) {
        this.truckSpace = truckSpace;
    }

    public void setParkIds(int[] parkIds) {
        this.parkIds = parkIds;
    }

    public void setPlateNos(List<String> plateNos) {
        this.plateNos = plateNos;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRentingTerm(String rentingTerm) {
        this.rentingTerm = rentingTerm;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setPlateNoInfos(List<LongRentOrderRequest.PlateNoInfo> plateNoInfos) {
        this.plateNoInfos = plateNoInfos;
    }
}
