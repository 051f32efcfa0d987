/*
 * Reports store or fetch progress in a stacked garage as a result code, a result text and a park
 * message, all Strings.
 */
package com.tallavia.android.entity;

/**
 * 立体车库存取车进度
 */
public class SearchCarOperState {

    private String resultCode;
    private String resultText;
    private String parkMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public String getParkMsg() {
        return parkMsg;
    }
}
