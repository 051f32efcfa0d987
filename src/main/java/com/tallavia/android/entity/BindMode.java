/*
 * Plate-binding result carrying only an integer status code.
 */
package com.tallavia.android.entity;

/**
 * 绑定车牌结果
 */
public class BindMode {

    private int status;

    public int getStatus() {
        return status;
    }
}
