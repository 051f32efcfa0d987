/*
 * Result of adding a reservation sub-account: an operation result code and a list of child
 * entries.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 预约子账号
 */
public class AppointAddAccount {

    private String operResult; // 操作结果 1-6
    private List<String> childList;

    public String getOperResult() {
        return operResult;
    }

    public List<String> getChildList() {
        return childList;
    }
}
