/*
 * Scan result that adds a list of matching cars to the inherited result code and text.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 场内立体车库扫码结果
 */
public class InterParkScanCodeEntity extends InterParkSaveEntity {

    private List<CheckSaveCarEntity> resultList;

    public List<CheckSaveCarEntity> getResultList() {
        return resultList;
    }
}
