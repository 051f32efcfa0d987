/*
 * Serializable holder for one park's reservation preview: its fee, name, navigation and charging
 * flags, hold and timeout times, the user's plates and the reservation rules. Each field is
 * reached through a plain getter and setter, with no checks and no defaults beyond Java's zero and
 * null. Serializing a populated instance also needs ReserveRules and the plate list's
 * implementation to be Serializable.
 */
package com.tallavia.android.entity.reserve;

import com.tallavia.android.entity.ReserveRules;

import java.io.Serializable;
import java.util.List;

public class ReservePreviewDetail implements Serializable {

    private int parkId;
    /**
     * This field is a boxed Long, so unlike the primitive fields it reads null, not zero, when no
     * value was set.
     */
    private Long postage;//停车场预约费
    private String parkName;//停车场名称
    /**停车场导航标志*/
    private int navigatStatus;
    private int chargingStatus;//充电桩标志
    private long retainTime;//保留时间单位分钟
    private long overTime;//保留时间单位分钟未到达，取消预约
    /**
     * The getter hands back this same list reference, so changes made through it show here; the
     * field is null until set.
     */
    private List<ReservePlateItem> plateNoList;
    private ReserveRules reserRules;

    /**停车场id*/
    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    /**停车场预约费单位=分*/
    public Long getPostage() {
        return postage;
    }

    public void setPostage(Long postage) {
        this.postage = postage;
    }
    /**停车场名称*/
    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
    /**停车场导航标志*/
    public int getNavigatStatus() {
        return navigatStatus;
    }

    public void setNavigatStatus(int navigatStatus) {
        this.navigatStatus = navigatStatus;
    }
    /**是否有充电桩*/
    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }
    /**保留时间单位分钟*/
    public long getRetainTime() {
        return retainTime;
    }

    public void setRetainTime(long retainTime) {
        this.retainTime = retainTime;
    }
    /**保留时间过期时间取消预约*/
    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }
    /**用户车辆列表*/
    public List<ReservePlateItem> getPlateNoList() {
        return plateNoList;
    }

    public void setPlateNoList(List<ReservePlateItem> plateNoList) {
        this.plateNoList = plateNoList;
    }
    /**预约规则*/
    public ReserveRules getReserRules() {
        return reserRules;
    }

    public void setReserRules(ReserveRules reserRules) {
        this.reserRules = reserRules;
    }

    /**车辆列表详情字段*/
    public static class ReservePlateItem implements Serializable {
        /**
         * The nested item is static, so it carries no outer reference and serializes on its own.
         */
        private String plateNo;//车牌号
        private int type;//车型

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
