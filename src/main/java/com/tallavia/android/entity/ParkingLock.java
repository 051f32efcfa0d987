/*
 * Describes one parking session as a Serializable value: times, plate, park item, payment data, a
 * close flag, and a nested ParkOrder with its own duration, fee and start. Every member is a plain
 * getter or setter, and no field is derived from another. ParkingLock and its ParkOrder each keep
 * their own plateNo, parkName, parkItemNo and postage. These copies can differ, and callers choose
 * which one to read.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and older serialized instances will no longer read back.
 */
public class ParkingLock implements Serializable {

    /**
     * beginTime and endTime are longs, while endDate, leaveStartTime and leaveTime are strings;
     * nothing here converts between them.
     */
    private long beginTime;
    private String endDate;
    private String discountAmount;
    private long endTime;
    private String leaveStartTime;
    private String leaveTime;
    /**
     * parkOrder is null until set; it serializes with this object, which works because ParkOrder
     * is Serializable too.
     */
    private ParkOrder parkOrder;
    private String parkName;
    private String payNo;
    private String paymentType;
    /**
     * postage here is a string, whereas ParkOrder keeps postage as a Long.
     */
    private String postage;
    private String plateNo;
    private String parkItemNo;
    /**
     * subCode is stored as given; this class never interprets its value.
     */
    private String subCode;       //是否能结单

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLeaveStartTime() {
        return leaveStartTime;
    }

    public void setLeaveStartTime(String leaveStartTime) {
        this.leaveStartTime = leaveStartTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public ParkOrder getParkOrder() {
        return parkOrder;
    }

    public void setParkOrder(ParkOrder parkOrder) {
        this.parkOrder = parkOrder;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    /**
     * howLong and postage are boxed Longs, so they can be null, and unboxing a null into a long
     * throws NullPointerException; startDate is primitive and reads 0 when unset.
     */
    public static class ParkOrder implements Serializable {

        private Long howLong;
        private Long postage;
        private String no;
        private String plateNo;
        private String parkItemNo;
        private String parkName;
        private long startDate;

        public String getParkItemNo() {
            return parkItemNo;
        }

        public void setParkItemNo(String parkItemNo) {
            this.parkItemNo = parkItemNo;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }


        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }



        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        /**
         * May return null when the duration was never supplied.
         */
        public Long getHowLong() {
            return howLong;
        }

        public void setHowLong(Long howLong) {
            this.howLong = howLong;
        }

        public Long getPostage() {
            return postage;
        }

        public void setPostage(Long postage) {
            this.postage = postage;
        }
    }
}
