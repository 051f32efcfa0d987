/*
 * Carries the parameters of a payment request as a serializable bean, built with the default
 * constructor and filled only through setters. Money and duration use boxed Long, so they stay
 * null when left unset, while the int fields default to 0 when never set. The arrearOrderNos and
 * cashIds lists are stored without any checking.
 */
package com.tallavia.android.requestjson;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 支付
 */

public class MiniProgramCommonPayRequest implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable after compatible edits to the
     * class; changing the number makes older serialized data fail to load.
     */
    private static final long serialVersionUID = -2781248985243861966L;
    private int cashType;

    private Long duration;
    /**
     * 充值套餐类别下面的storedValueRuleDetailId
     */
    private List<Integer> cashIds;

    private String payNo;

    private String orderNo;
    private int payChannel;
    /**
     * payMoney and needPayMoney are separate values, and nothing here keeps them consistent with
     * each other.
     */
    private Long payMoney;
    private Long needPayMoney;

    private List<String> arrearOrderNos;

    public List<String> getArrearOrderNos() {
        return arrearOrderNos;
    }

    public void setArrearOrderNos(List<String> arrearOrderNos) {
        this.arrearOrderNos = arrearOrderNos;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public Long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Long payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public List<Integer> getCashIds() {
        return cashIds;
    }

    public void setCashIds(List<Integer> cashIds) {
        this.cashIds = cashIds;
    }

    public Long getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(Long needPayMoney) {
        this.needPayMoney = needPayMoney;
    }
}
