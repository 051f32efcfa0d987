/*
 * Carries one computed position: x, y, a floor id, and a precision that stays 0 when the
 * three-argument constructor is used. It can be written to an Android Parcel and rebuilt from one.
 */
package com.midaza.positionsdk.positioning.local.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

public class PositonData implements Parcelable {

    private double x;
    private double y;
    private String floorId;
    private double precision = 0;

    public PositonData(double x, double y, String floorId) {
        this.x = x;
        this.y = y;
        this.floorId = floorId;
    }

    public PositonData(double x, double y, String floorId, double precision) {
        this.x = x;
        this.y = y;
        this.floorId = floorId;
        this.precision = precision;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel stores values by position, not by name.
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
        dest.writeString(this.floorId);
        dest.writeDouble(this.precision);
    }

    protected PositonData(Parcel in) {
        this.x = in.readDouble();
        this.y = in.readDouble();
        this.floorId = in.readString();
        this.precision = in.readDouble();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel; it hands the work
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PositonData> CREATOR = new Parcelable.Creator<PositonData>() {
        @Override
        public PositonData createFromParcel(Parcel source) {
            return new PositonData(source);
        }

        @Override
        public PositonData[] newArray(int size) {
            return new PositonData[size];
        }
    };

    public double getPrecision() {
        return precision;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }
}
