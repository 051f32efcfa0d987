/*
 * Wraps a list of parking spaces. Each space has an id and a name as strings, plus a forced-leave
 * status, a forced-leave time and a charging status. It is a plain bean and not Serializable, and
 * the list is null until set.
 */
package com.tallavia.android.entity.reserve;

import java.util.List;

public class ReserveParkItem {

    private List<ParkItem> parkItemList;

    public List<ParkItem> getParkItemList() {
        return parkItemList;
    }

    public void setParkItemList(List<ParkItem> parkItemList) {
        this.parkItemList = parkItemList;
    }

    public static class ParkItem {

        /**
         * Space id is kept as a String, unlike the int parkItemId in ReserParkEntity.
         */
        private String parkItemId;
        private String parkItemName;
        private int forceStatus;//强行离开
        /**
         * Forced-leave time as a long, which goes with forceStatus; the two are set independently.
         */
        private long forceTime;
        private int chargingStatus;//计费状态

        public String getParkItemId() {
            return parkItemId;
        }

        public void setParkItemId(String parkItemId) {
            this.parkItemId = parkItemId;
        }

        public String getParkItemName() {
            return parkItemName;
        }

        public void setParkItemName(String parkItemName) {
            this.parkItemName = parkItemName;
        }

        public int getForceStatus() {
            return forceStatus;
        }

        public void setForceStatus(int forceStatus) {
            this.forceStatus = forceStatus;
        }

        public long getForceTime() {
            return forceTime;
        }

        public void setForceTime(long forceTime) {
            this.forceTime = forceTime;
        }

        public int getChargingStatus() {
            return chargingStatus;
        }

        public void setChargingStatus(int chargingStatus) {
            this.chargingStatus = chargingStatus;
        }
    }
}
