/*
 * Carries five strings and a car-move flag between Android components by packing them into a
 * Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so adding or reordering a field
 * means changing both sides together. The no-arg constructor leaves every string null and the flag
 * true.
 */
package com.zalvania.demo.lot.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingBundle implements Parcelable {

    public String buildingId;
    public String appkey;
    public String plateNo;
    public String orderNo;
    public String prakItemName;
    /**
     * Defaults to true for the no-arg constructor; the six-argument and Parcel constructors
     * overwrite it.
     */
    public boolean carMoveFlag = true;

    public ParkingBundle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift every
     * later value into the wrong field.
     */
    protected ParkingBundle(Parcel in) {
        this.buildingId = in.readString();
        this.appkey = in.readString();
        this.plateNo = in.readString();
        this.orderNo = in.readString();
        this.prakItemName = in.readString();
        // The flag travels as one byte, and any nonzero value reads back as true, matching the 1
        // or 0 written below.
        this.carMoveFlag = in.readByte() != 0;
    }

    public ParkingBundle(String buildingId, String appkey, String plateNo, String orderNo, String prakItemName, boolean carMoveFlag) {
        this.buildingId = buildingId;
        this.appkey = appkey;
        this.plateNo = plateNo;
        this.orderNo = orderNo;
        this.prakItemName = prakItemName;
        this.carMoveFlag = carMoveFlag;
    }

    public boolean isCarMoveFlag() {
        return carMoveFlag;
    }

    public void setCarMoveFlag(boolean carMoveFlag) {
        this.carMoveFlag = carMoveFlag;
    }


    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrakItemName() {
        return prakItemName;
    }

    public void setPrakItemName(String prakItemName) {
        this.prakItemName = prakItemName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buildingId);
        dest.writeString(this.appkey);
        dest.writeString(this.plateNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.prakItemName);
        dest.writeByte(this.carMoveFlag ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Only strings and a byte are written, with no file descriptors, so no special content
        // flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this: the framework calls it to rebuild instances and typed arrays on
     * the receiving side.
     */
    public static final Creator<ParkingBundle> CREATOR = new Creator<ParkingBundle>() {
        @Override
        public ParkingBundle createFromParcel(Parcel source) {
            return new ParkingBundle(source);
        }

        @Override
        public ParkingBundle[] newArray(int size) {
            return new ParkingBundle[size];
        }
    };
}
