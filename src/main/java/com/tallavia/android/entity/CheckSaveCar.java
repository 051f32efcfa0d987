/*
 * Stacker-garage lookup result for one car: garage name, plate, order, space number, fetch
 * location in remark, and a list of cars. The park/fetch flag and business code come from
 * CheckSave.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 立体车库存取车查询结果
 */
public class CheckSaveCar extends CheckSave {

    private String entName;
    private String plateNo;
    private String orderNo;
    private String parkNo;
    private String remark; // 取车位置
    private List<CheckSaveCarEntity> plateList;
    /**
     * Defaults to false; it can be set locally through setSuccess.
     */
    private boolean success;

    public String getEntName() {
        return entName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public String getRemark() {
        return remark;
    }

    public List<CheckSaveCarEntity> getPlateList() {
        return plateList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
