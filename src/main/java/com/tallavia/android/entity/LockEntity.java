package com.tallavia.android.entity;

/**
 * 车位锁状态
 */
public class LockEntity {

    private int state; // 1 执行中，2 执行完成，3 执行失败

    public int getState() {
        return state;
    }
}
