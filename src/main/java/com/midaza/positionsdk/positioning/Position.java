/*
 * Holds one position fix: plane coordinates x and y, a floor id, a precision radius and a MAC
 * address. It is filled from constructor arguments, from a JSON reply with keys "x", "y", "floor",
 * "dr" and "user", or from a Parcel. getLongAndLat converts x and y from Web Mercator metres to
 * degrees on its first call and caches the result in the nested LngLat. Position(Parcel) and
 * writeToParcel share one field order.
 */
package com.midaza.positionsdk.positioning;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.midaza.positionsdk.positioning.utils.CLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Position implements Parcelable, Serializable, Cloneable {
    /**
     * Parcel factory required by Parcelable; it rebuilds through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
    private static final String TAG = "Position";
    private static final String TAG_DR = "dr";
    private static final String TAG_FLOOR = "floor";
    private static final String TAG_USER = "user";
    private static final String TAG_X = "x";
    private static final String TAG_Y = "y";
    /**
     * 经纬度对象
     */
    private LngLat mLngLat;
    /**
     * mac地址
     */
    private String mMacAddress;
    /**
     * 楼层id
     */
    private String mFloorId;

    /**
     * 横坐标
     */
    private double mX;

    /**
     * 纵坐标
     */
    private double mY;

    /**
     * 误差半径
     */
    private double mPrecision;

    /**
     * Origin with empty floor id and MAC, zero precision and no cached coordinates.
     */
    public Position() {
        init();
    }

    public Position(double x, double y, String floorId) {
        init();
        this.mX = x;
        this.mY = y;
        this.mFloorId = floorId;
    }

    public Position(double x, double y, String floorId, double precision) {
        init();
        this.mX = x;
        this.mY = y;
        this.mFloorId = floorId;
        this.mPrecision = precision;
    }

    /**
     * The read order must match writeToParcel field for field; changing one without the other
     * misaligns every later value.
     */
    protected Position(Parcel in) {
        mPrecision = in.readDouble();
        mMacAddress = in.readString();
        mFloorId = in.readString();
        mX = in.readDouble();
        mY = in.readDouble();
        // A null LngLat written by writeToParcel reads back as null.
        mLngLat = in.readParcelable(LngLat.class.getClassLoader());
    }

    /**
     * An empty string skips init(), so floor id and MAC stay null and the numbers stay 0.
     * Malformed JSON throws before any field is read, which leaves the init() defaults. Missing
     * keys give 0 or "" through optDouble and optString.
     */
    public Position(String json) {
        if (TextUtils.isEmpty(json)) {
            CLog.e(TAG, "json is error, init attributes failed");
        } else {
            try {
                init();
                JSONObject object = new JSONObject(json);
                mPrecision = object.optDouble(TAG_DR, 0);
                mMacAddress = object.optString(TAG_USER, "");
                mX = object.optDouble(TAG_X, 0);
                mY = object.optDouble(TAG_Y, 0);
                mFloorId = object.optString(TAG_FLOOR, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        mPrecision = 0;
        mMacAddress = "";
        mFloorId = "";
        mX = 0;
        mY = 0;
        mLngLat = null;
    }

    /**
     * Inverse Web Mercator, where 20037508.34 is half the projected world width in metres. For
     * example, x = 20037508.34 gives longitude 180, and y = 0 gives latitude 2·atan(e^0)·180/π −
     * 90 = 0.
     */
    private LngLat webMercator2lonLat() {
        double d = mX / 20037508.34 * 180;
        double d2 = mY / 20037508.34 * 180;
        // 2·atan(exp) lies between 0 and π, so the latitude always lies strictly between −90 and
        // 90 for finite y.
        d2 = 180 / Math.PI * (2 * Math.atan(Math.exp(d2 * Math.PI / 180)) - Math.PI / 2);
        return new LngLat(d, d2);
    }

    /**
     * Shallow copy through Object.clone; the clone shares the cached LngLat object.
     */
    @Override
    public Position clone() throws CloneNotSupportedException {
        return (Position) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFloorId() {
        return mFloorId;
    }

    /**
     * Computed from x and y on the first call, after which the same LngLat instance is returned.
     */
    public LngLat getLongAndLat() {
        if (null == mLngLat) {
            mLngLat = webMercator2lonLat();
        }
        return mLngLat;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public double getPrecision() {
        return mPrecision;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public void setFloorId(String floorId) {
        this.mFloorId = floorId;
    }

    public void setMacAddress(String macAddress) {
        this.mMacAddress = macAddress;
    }

    public void setPrecision(double precision) {
        this.mPrecision = precision;
    }

    public void setX(double x) {
        this.mX = x;
    }

    public void setY(double y) {
        this.mY = y;
    }

    /**
     * Multi-line text with Chinese labels for precision, MAC, X, Y and floor id; longitude and
     * latitude are left out.
     */
    @Override
    public String toString() {
        return "偏差半径：" + mPrecision + "\n" +
                "Mac地址：" + mMacAddress + "\n" +
                "X坐标：" + mX + "\n" +
                "Y坐标：" + mY + "\n" +
                "FloorId：" + mFloorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as Position(Parcel) reads
        dest.writeDouble(mPrecision);
        dest.writeString(mMacAddress);
        dest.writeString(mFloorId);
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeParcelable(mLngLat, flags);
    }

    /**
     * Degrees produced by getLongAndLat, parcelled as lng then lat to match the Parcel
     * constructor.
     */
    public static class LngLat implements Parcelable, Serializable, Cloneable {
        public static final Parcelable.Creator<LngLat> CREATOR = new Parcelable.Creator<LngLat>() {
            @Override
            public LngLat createFromParcel(Parcel in) {
                return new LngLat(in);
            }

            @Override
            public LngLat[] newArray(int size) {
                return new LngLat[size];
            }
        };
        /**
         * 经度
         */
        private double mLng;
        /**
         * 纬度
         */
        private double mLat;

        public LngLat(double lng, double lat) {
            this.mLng = lng;
            this.mLat = lat;
        }

        protected LngLat(Parcel in) {
            mLng = in.readDouble();
            mLat = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public double getLat() {
            return mLat;
        }

        public double getLng() {
            return mLng;
        }

        public void setLat(double lat) {
            this.mLat = lat;
        }

        public void setLng(double lng) {
            this.mLng = lng;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(mLng);
            dest.writeDouble(mLat);
        }
    }
}
