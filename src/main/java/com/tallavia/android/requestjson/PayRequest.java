/*
 * Carries the parameters of a payment request as a serializable bean, built with the default
 * constructor and filled through setters. Besides the order and payment numbers, amount, duration
 * and cash IDs, it holds lists of arrear order numbers and arrear payment numbers, plus
 * paymentType and paymentSource codes. Int fields read 0 when never set, while Long and list
 * fields read null.
 */
package com.tallavia.android.requestjson;

import java.io.Serializable;
import java.util.List;

/**
 * 支付
 */

public class PayRequest implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field changes it and stops older serialized instances from loading.
     */
    private List<String> arrearOrderNos;

    public List<String> getArrearOrderNos() {
        return arrearOrderNos;
    }

    public void setArrearOrderNos(List<String> arrearOrderNos) {
        this.arrearOrderNos = arrearOrderNos;
    }
    private int cashType;

    private Long duration;
    /**
     * 充值套餐类别下面的storedValueRuleDetailId
     */
    private List<Integer> cashIds;

    private String payNo;
    private List<String> arrearPayNos;

    private String orderNo;
    private int payChannel;
    private Long payMoney;
    /**
     * paymentType and paymentSource are plain int codes whose meaning comes from the caller; an
     * unset value goes out as 0, which cannot be told apart from an explicit 0.
     */
    private int paymentType;
    private int paymentSource;


    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(int paymentSource) {
        this.paymentSource = paymentSource;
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

    public List<String> getArrearPayNos() {
        return arrearPayNos;
    }

    public void setArrearPayNos(List<String> arrearPayNos) {
        this.arrearPayNos = arrearPayNos;
    }
}
