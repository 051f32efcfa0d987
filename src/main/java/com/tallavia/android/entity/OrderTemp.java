/*
 * Groups what a code scan returns: the fee detail as a ParkingCharge, the order as an
 * OrderParking, a list of further orders, and the pay number, images, rental dates, free-user
 * value and discount. getParkOrder copies the discount onto the stored order each time it is read.
 * getList replaces a null list with a new empty one.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderTemp implements Serializable {

    /**
     * Fixed so that serialized instances stay readable. Changing it makes Java serialization
     * reject objects that were written with the old value.
     */
    private static final long serialVersionUID = -3353826161940000876L;
    private ParkingCharge detail; //扫码信息-费用
    private OrderParking parkOrder; //扫码订单信息
    private List<OrderParking> list;
    private String payNo;
    private String imgOne;
    private String imgTwo;
    /**
     * rentBegin and rentEnd have setters but no getters in this class.
     */
    private String rentBegin;    //租用日期"$月租开始时间:$年$月$日";
    private String rentEnd;    //租用日期"$月租结束时间:$年$月$日";
    private String freeUser;
    private Long discountAmount;//金额抵扣

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getFreeUser() {
        return freeUser;
    }

    public void setFreeUser(String freeUser) {
        this.freeUser = freeUser;
    }

    public void setRentBegin(String rentBegin) {
        this.rentBegin = rentBegin;
    }

    public void setRentEnd(String rentEnd) {
        this.rentEnd = rentEnd;
    }

    public ParkingCharge getDetail() {
        return detail;
    }

    public void setDetail(ParkingCharge detail) {
        this.detail = detail;
    }

    /**
     * Changes the stored order on every call: its discount is overwritten with this object's
     * discountAmount, which is null unless set. Call setDiscountAmount before reading the order. A
     * null parkOrder makes this throw NullPointerException.
     */
    public OrderParking getParkOrder() {
        parkOrder.setDiscountAmount(discountAmount);
        return parkOrder;
    }

    public void setParkOrder(OrderParking parkOrder) {
        this.parkOrder = parkOrder;
    }

    /**
     * Never returns null. The new list is stored in the field, so items added to the returned list
     * are kept for later calls.
     */
    public List<OrderParking> getList() {
        if (list == null) {
            list = new ArrayList<OrderParking>();
        }
        return list;
    }

    public void setList(List<OrderParking> list) {
        this.list = list;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getImgOne() {
        return imgOne;
    }

    public void setImgOne(String imgOne) {
        this.imgOne = imgOne;
    }

    public String getImgTwo() {
        return imgTwo;
    }

    public void setImgTwo(String imgTwo) {
        this.imgTwo = imgTwo;
    }
}
