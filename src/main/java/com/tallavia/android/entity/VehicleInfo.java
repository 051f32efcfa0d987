/*
 * Serializable holder for a list of vehicles, each with a plate number and an integer status code.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

public class VehicleInfo implements Serializable {

    /**
     * Stays null until set, and the getter hands back this same list instance.
     */
    private List<VehicleInfoItem> resList;


    public List<VehicleInfoItem> getResList() {
        return resList;
    }

    public void setResList(List<VehicleInfoItem> resList) {
        this.resList = resList;
    }

    public static class VehicleInfoItem implements Serializable {
        private String plateNo;
        /**
         * Status code with no meaning defined here; it is 0 until set.
         */
        private int carStatus;

        public int getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(int carStatus) {
            this.carStatus = carStatus;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }
    }
}
