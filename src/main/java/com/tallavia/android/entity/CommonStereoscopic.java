/*
 * Extends CheckSave with parkNo, entNo, entName, a plate number, one selected CheckSaveCarEntity
 * and a list of such entities, all exposed through plain accessors.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 常用车位信息
 */
public class CommonStereoscopic extends CheckSave implements Serializable {

    private String parkNo;

    private String entNo;

    private String entName;

    private String plateNo;

    /**
     * Both constructors only delegate to the matching CheckSave constructor, so every field added
     * here starts as null.
     */
    public CommonStereoscopic() {
        super();
    }

    /**
     * The type argument goes straight to super(type); this class never reads it itself.
     */
    public CommonStereoscopic(int type) {
        super(type);
    }

    public CheckSaveCarEntity getCarEntity() {
        return carEntity;
    }

    public void setCarEntity(CheckSaveCarEntity carEntity) {
        this.carEntity = carEntity;
    }

    /**
     * Java allows this field to be declared after its accessors. carEntity and plateList are
     * independent, so setting one neither adds it to the other nor picks it from the other.
     */
    private CheckSaveCarEntity carEntity;
    private List<CheckSaveCarEntity> plateList;

    public List<CheckSaveCarEntity> getPlateList() {
        return plateList;
    }

    public void setPlateList(List<CheckSaveCarEntity> plateList) {
        this.plateList = plateList;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public String getEntNo() {
        return entNo;
    }

    public void setEntNo(String entNo) {
        this.entNo = entNo;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
