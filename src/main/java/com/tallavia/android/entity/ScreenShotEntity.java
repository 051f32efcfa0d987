/*
 * Wraps one capture of a parked car in videoImgVo: plate, park, space number, address, an image
 * string and a long time value.
 */
package com.tallavia.android.entity;

/**
 * 停车抓拍
 */
public class ScreenShotEntity {

    /**
     * Null unless reflection sets it.
     */
    private ScreenShotItem videoImgVo;

    public ScreenShotItem getVideoImgVo() {
        return videoImgVo;
    }

    public static class ScreenShotItem {
        private String plateNo;
        private String parkName;
        private String parkItemNo;
        private String address;
        private String img;
        /**
         * tiem is a long read through getTiem; it is 0 when the capture carries none.
         */
        private long tiem;

        public String getPlateNo() {
            return plateNo;
        }

        public String getParkName() {
            return parkName;
        }

        public String getParkItemNo() {
            return parkItemNo;
        }

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public long getTiem() {
            return tiem;
        }
    }
}
