/*
 * Serializable record of a coupon choice for one order: the choice type, the order number and
 * price, the discount and the selected coupon.
 */
package com.tallavia.android.event;

import com.tallavia.android.entity.CouponEntity;

import java.io.Serializable;

public class ChooseCouponEvent implements Serializable{

    /**
     * Starts at -2 rather than 0, so an event whose type was never set can be told apart from type
     * 0.
     */
    private int chooseType = -2;
    private String orderNo;
    /**
     * This field is boxed and stays null until set, whereas the discount below starts at 0L.
     */
    private Long orderPrice;
    /**优惠金额*/
    private Long discountAmount = 0L;
    private CouponEntity.CouponEntityItem selectCoupon;

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public CouponEntity.CouponEntityItem getSelectCoupon() {
        return selectCoupon;
    }

    public void setSelectCoupon(CouponEntity.CouponEntityItem selectCoupon) {
        this.selectCoupon = selectCoupon;
    }
}
