/*
 * Result of parking or fetching in an in-park stacker garage, as a result code and message text.
 */
package com.tallavia.android.entity;

/**
 * 场内立体车库存取车结果
 */
public class InterParkSaveEntity {

    private String resultCode;
    private String resultText;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }
}
