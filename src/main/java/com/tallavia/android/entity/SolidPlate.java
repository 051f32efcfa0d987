/*
 * Holds a plate number with pay, storage and choose flags; only getPlateNo does work, inserting a
 * space after the first two characters on read.
 */
package com.tallavia.android.entity;

import android.text.TextUtils;

/**
 * @ClassName SolidPlate
 * @Description 车牌实体
 */

public class SolidPlate {
    private String plateNo;
    private boolean isPay;
    private boolean isStorage;
    private boolean isChoose;

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    // 在前两位（省份简称和地区代码）后插入空格
    public String getPlateNo() {
        // A non-empty value needs at least two characters: 'AB123' becomes 'AB 123', and exactly
        // two characters gives 'AB '. Null or empty text is returned unchanged, and the stored
        // field never gains the space.
        if (!TextUtils.isEmpty(plateNo)) {
            String substring = plateNo.substring(0, 2);
            String substring1 = plateNo.substring(2, plateNo.length());
            return substring + " " + substring1;
        }
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isStorage() {
        return isStorage;
    }

    public void setStorage(boolean storage) {
        isStorage = storage;
    }
}
