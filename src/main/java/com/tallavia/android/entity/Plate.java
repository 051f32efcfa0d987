/*
 * Holds one vehicle plate: number, name, selection flag, status codes for authorisation and
 * contract payment, plate colour, and an isAdd flag. Two constructors set isAdd, one also setting
 * the plate number, and leave every other field at its default. Most accessors are plain.
 * getNoSensePayStatus turns the stored int into a boolean.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * @ClassName Plate
 * @Description 车牌实体
 */

public class Plate implements Serializable {
    /**
     * A fixed id keeps serialized Plate data readable after field changes, as long as this value
     * stays the same.
     */
    private static final long serialVersionUID = 6799298780074883733L;
    private String name;
    private String plateNo;
    private boolean isSelect;
    private int status;
    private int id;
    private int authStatus;
    private int noSensePayStatus;// nosence代扣签约状态 0:未签约；1:已签约;2:已签约隔日
    private int noSenseContractStatus; //NoSense签约状态 2为签约成功
    private int noSenseContractType; //NoSense签约状态 0:签约中 1：签约失败 2：未签约，-1：没有开通代扣产品，-2：网络繁忙
    private boolean isAdd;
    private int plateNoColour;// 车牌类型

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * True only when the stored code equals 2; for example 1 gives false. There is no int getter,
     * so callers see only this boolean.
     */
    public boolean getNoSensePayStatus() {
        return noSensePayStatus == 2;
    }

    public void setNoSensePayStatus(int noSensePayStatus) {
        this.noSensePayStatus = noSensePayStatus;
    }

    public Plate() {
    }

    /**
     * Other fields keep their defaults here: null strings, false flags and zero codes.
     */
    public Plate(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public Plate(String plateNo, boolean isAdd) {
        this.plateNo = plateNo;
        this.isAdd = isAdd;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getNoSenseContractStatus() {
        return noSenseContractStatus;
    }

    public void setNoSenseContractStatus(int noSenseContractStatus) {
        this.noSenseContractStatus = noSenseContractStatus;
    }

    public int getNoSenseContractType() {
        return noSenseContractType;
    }

    public void setNoSenseContractType(int noSenseContractType) {
        this.noSenseContractType = noSenseContractType;
    }

    public int getPlateNoColour() {
        return plateNoColour;
    }

    public void setPlateNoColour(int plateNoColour) {
        this.plateNoColour = plateNoColour;
    }

    /**
     * authStatus and noSenseContractStatus are left out of this text.
     */
    @Override
    public String toString() {
        return "Plate{" +
                "name='" + name + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", isSelect=" + isSelect +
                ", status=" + status +
                ", id=" + id +
                ", noSensePayStatus=" + noSensePayStatus +
                ", noSenseContractType=" + noSenseContractType +
                ", isAdd=" + isAdd +
                ", plateNoColour=" + plateNoColour +
                '}';
    }

    /**
     * Static access to the fixed serialization id.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
