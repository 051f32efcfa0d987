package com.tallavia.android.entity;

/**
 * 优惠券
 */
public class Coupon {

}
