/*
 * Holds a reservation balance in cents; 500 means 5.00 yuan.
 */
package com.tallavia.android.entity.reserve;

/**
 * 预约占位余额
 */
public class ReserBalance {

    private int balance; // 分

    public int getBalance() {
        return balance;
    }
}
