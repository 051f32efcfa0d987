/*
 * Holds one long-term rental record as plain data: an Integer platForm, a pay time, and two nested
 * order views, CarOrder under responseCarOrderVo and CloseLongRentOrder under longRentOrderVo.
 * Each view is set and read on its own through getters and setters. No method here links the two
 * order views to platForm or to each other, so callers decide which one is filled in and which one
 * is read. CarOrder keeps its plates both as a raw string list and as a list of PlateNoInfo
 * entries. Only PlateNoInfo is Parcelable; the outer types have no parcel support of their own.
 */
package com.tallavia.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChangZuRecord {

    /**
     * Boxed Integer, so it stays null when absent, and unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer platForm;
    /**
     * Nothing here keeps this order view in step with longRentOrderVo; both can be set, both can
     * be null.
     */
    private CarOrder responseCarOrderVo;
    private CloseLongRentOrder longRentOrderVo;
    /**
     * Record-level pay time kept as an unparsed string, separate from the payTime field inside
     * CarOrder.
     */
    private String payTime;

    public CloseLongRentOrder getLongRentOrderVo() {
        return longRentOrderVo;
    }


    public void setLongRentOrderVo(CloseLongRentOrder longRentOrderVo) {
        this.longRentOrderVo = longRentOrderVo;
    }

    public Integer getPlatForm() {
        return platForm;
    }

    public void setPlatForm(Integer platForm) {
        this.platForm = platForm;
    }

    public CarOrder getResponseCarOrderVo() {
        return responseCarOrderVo;
    }


    public void setResponseCarOrderVo(CarOrder responseCarOrderVo) {
        this.responseCarOrderVo = responseCarOrderVo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Closed long-rent order summary with plate, park, term and amount; setters store values as
     * given, with no validation.
     */
    public static class CloseLongRentOrder {

        private String plateNo;
        private String successTime;
        /**
         * Boxed like channel, so a missing amount stays null rather than reading as 0.
         */
        private Integer amount;
        private String parkName;
        private String rentingTerm;
        private Integer channel;
        /**
         * Primitive int, so it reads as 0 when never set, unlike the boxed amount and channel.
         */
        private int plateNoColour;


        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public Integer getChannel() {
            return channel;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public String getRentingTerm() {
            return rentingTerm;
        }

        public void setRentingTerm(String rentingTerm) {
            this.rentingTerm = rentingTerm;
        }


        public int getPlateNoColour() {
            return plateNoColour;
        }

        public void setPlateNoColour(int plateNoColour) {
            this.plateNoColour = plateNoColour;
        }

    }


    /**
     * Payment amounts are kept twice, as an Integer and as a preformatted string
     * (moneyPay/moneyPayStr, payable/payableStr). No setter derives one from the other, so a
     * caller must set both to keep them consistent.
     */
    public static class CarOrder {

        private String comboName;
        private String endTime;
        private Integer moneyPay;
        private String moneyPayStr;
        private String payChannel;
        private Integer payable;
        private String payableStr;
        private String payTime;
        private String payType;
        private Integer truckSpace;
        /**
         * Null until set; getParkNames returns this same reference, so callers share and can
         * change the stored list.
         */
        private List<String> parkNames;
        /**
         * Plain flags that default to false; nothing in this class sets them from the size of
         * parkNames or plateNos.
         */
        private boolean showMoreParking;
        private boolean showMorePlate;

        /**
         * Also null until set, and never synchronized here with plateNoInfos, which holds plates
         * in a separate form.
         */
        private List<String> plateNos;
        private String startTime;

        public boolean isShowMorePlate() {
            return showMorePlate;
        }

        public void setShowMorePlate(boolean showMorePlate) {
            this.showMorePlate = showMorePlate;
        }

        public boolean isShowMoreParking() {
            return showMoreParking;
        }

        public void setShowMoreParking(boolean showMoreParking) {
            this.showMoreParking = showMoreParking;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public Integer getPayable() {
            return payable;
        }

        public void setPayable(Integer payable) {
            this.payable = payable;
        }

        public String getPayableStr() {
            return payableStr;
        }

        public void setPayableStr(String payableStr) {
            this.payableStr = payableStr;
        }

        public Integer getMoneyPay() {
            return moneyPay;
        }

        public void setMoneyPay(Integer moneyPay) {
            this.moneyPay = moneyPay;
        }

        public String getMoneyPayStr() {
            return moneyPayStr;
        }

        public void setMoneyPayStr(String moneyPayStr) {
            this.moneyPayStr = moneyPayStr;
        }


        public Integer getTruckSpace() {
            return truckSpace;
        }

        public void setTruckSpace(Integer truckSpace) {
            this.truckSpace = truckSpace;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }


        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }


        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }


        public List<String> getPlateNos() {
            return plateNos;
        }

        public void setPlateNos(List<String> plateNos) {
            this.plateNos = plateNos;
        }

        public List<String> getParkNames() {
            return parkNames;
        }

        public void setParkNames(List<String> parkNames) {
            this.parkNames = parkNames;
        }

        /**
         * Starts as an empty ArrayList, so getPlateNoInfos returns a non-null list unless
         * setPlateNoInfos is given null.
         */
        private List<PlateNoInfo> plateNoInfos = new ArrayList<>();

        public List<PlateNoInfo> getPlateNoInfos() {
            return plateNoInfos;
        }

        public void setPlateNoInfos(List<PlateNoInfo> plateNoInfos) {
            this.plateNoInfos = plateNoInfos;
        }
    }

    /**
     * Plate entry with a number, an int colour and a description, made Parcelable by hand.
     */
    public static class PlateNoInfo implements Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them: string, int, string. Changing
         * one order without the other makes each field read another field's bytes.
         */
        protected PlateNoInfo(Parcel in) {
            plateNo = in.readString();
            colour = in.readInt();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(plateNo);
            dest.writeInt(colour);
            dest.writeString(description);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild PlateNoInfo objects
         * from a Parcel and to allocate typed arrays of them.
         */
        public static final Creator<PlateNoInfo> CREATOR = new Creator<PlateNoInfo>() {
            @Override
            public PlateNoInfo createFromParcel(Parcel in) {
                return new PlateNoInfo(in);
            }

            @Override
            public PlateNoInfo[] newArray(int size) {
                return new PlateNoInfo[size];
            }
        };

        /**
         * Public no-argument constructor for building an entry field by field; colour stays 0 and
         * the strings stay null until set.
         */
        public PlateNoInfo() {

        }

        private String plateNo;
        private int colour;
        private String description;

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public int getColour() {
            return colour;
        }

        public void setColour(int colour) {
            this.colour = colour;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }


    }
}
