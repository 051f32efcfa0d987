/*
 * Holds one charging station with its location, fees, DC and AC pile counts, and a per-period
 * price list. Count getters return "0" for null or empty values, and the on-time flag returns "1".
 * The two double fees are formatted through Utils.formatPriceNumber and parsed back to double on
 * every read. Setters store raw values, so reads are normalized but the fields are not. Both the
 * class and the nested SubElecListBean are Serializable.
 */
package com.tallavia.android.entity;

import android.text.TextUtils;

import com.tallavia.android.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:直流、交流充电桩数据结构封装
 */

public class ChargeStation implements Serializable {
    private long parkId;
    private String parkName;
    private String dist;
    private double lng;
    private double lat;
    /**
     * A primitive double, so an unset fee is still passed to the formatter as 0.0 rather than
     * being absent.
     */
    private double  elecFee;
    //直流
    private String elecTypeDCTotal;
    private String elecTypeDCLeft;
    //交流
    private String elecTypeACTotal;
    private String elecTypeACLeft;
    private List<String> label;
    /**
     * Starts as "loading" until setAddress replaces it, so the address is never null unless null
     * is set.
     */
    private String address = "loading";
    private List<SubElecListBean> subElecList;
    private String elecServerState;
    /**
     * Raw flag string; getIsServerOnTime maps null or empty to "1".
     */
    private String isServerOnTime;

    public String getIsServerOnTime() {
        if(TextUtils.isEmpty(isServerOnTime)){
            return "1";
        }
        return isServerOnTime;
    }

    public void setIsServerOnTime(String isServerOnTime) {
        this.isServerOnTime = isServerOnTime;
    }

    private double  serverFee;

    /**
     * Formats the double with no pattern and parses the result back. If the formatted string is
     * not a plain number, parseDouble throws NumberFormatException.
     */
    public double  getServerFee() {
        return Double.parseDouble( Utils.formatPriceNumber(serverFee,null));

    }

    public void setServerFee(double  serverFee) {
        this.serverFee = serverFee;
    }

    public String getElecServerState() {
        return elecServerState;
    }

    public void setElecServerState(String elecServerState) {
        this.elecServerState = elecServerState;
    }

    public List<SubElecListBean> getSubElecList() {
        return subElecList;
    }

    public void setSubElecList(List<SubElecListBean> subElecList) {
        this.subElecList = subElecList;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {

        this.address = address;
    }


    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Each of the four pile-count getters returns "0" for a null or empty field, so callers get a
     * non-empty string. Any other string is returned unchecked, numeric or not.
     */
    public String getElecTypeDCTotal() {
        if (TextUtils.isEmpty(elecTypeDCTotal))
            return  "0";
        return elecTypeDCTotal;
    }

    public void setElecTypeDCTotal(String elecTypeDCTotal) {
        this.elecTypeDCTotal = elecTypeDCTotal;
    }

    public String getElecTypeDCLeft() {
        if (TextUtils.isEmpty(elecTypeDCLeft))
            return  "0";
        return elecTypeDCLeft;
    }

    public void setElecTypeDCLeft(String elecTypeDCLeft) {
        this.elecTypeDCLeft = elecTypeDCLeft;
    }

    public String getElecTypeACTotal() {
        if (TextUtils.isEmpty(elecTypeACTotal))
            return  "0";

        return elecTypeACTotal;
    }

    public void setElecTypeACTotal(String elecTypeACTotal) {
        this.elecTypeACTotal = elecTypeACTotal;
    }

    public String getElecTypeACLeft() {
        if (TextUtils.isEmpty(elecTypeACLeft))
            return  "0";
        return elecTypeACLeft;
    }

    public void setElecTypeACLeft(String elecTypeACLeft) {
        this.elecTypeACLeft = elecTypeACLeft;
    }

    /**
     * Round-trips through a string formatted with "0.0#". Unlike getServerFee, it passes an
     * explicit pattern, so the two fees are formatted differently.
     */
    public double getElecFee() {
        return Double.parseDouble(Utils.formatPriceNumber(elecFee,"0.0#"));
    }

    public void setElecFee(double elecFee) {
        this.elecFee = elecFee;
    }

    public long getParkId() {
        return parkId;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }
    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }


    /**
     * Price period row for a station; only getElecFee changes the stored value on read, using a
     * null pattern.
     */
    public static class SubElecListBean implements Serializable{

        private int equipmentParkElecId;
        private String elecFee;
        private String subNo;
        private String delect;
        /**
         * Typed as Object, so it holds whatever value deserialization or callers supply; nothing
         * here casts it.
         */
        private Object parkNo;
        /**
         * An int here, while the station's own parkId is a long.
         */
        private int parkId;
        private String elecTimeStart;
        private String elecTimeEnd;

        public int getEquipmentParkElecId() {
            return equipmentParkElecId;
        }

        public void setEquipmentParkElecId(int equipmentParkElecId) {
            this.equipmentParkElecId = equipmentParkElecId;
        }


        public String getSubNo() {
            return subNo;
        }

        public void setSubNo(String subNo) {
            this.subNo = subNo;
        }


        public int getParkId() {
            return parkId;
        }

        public void setParkId(int parkId) {
            this.parkId = parkId;
        }

        public Object getParkNo() {
            return parkNo;
        }

        public void setParkNo(Object parkNo) {
            this.parkNo = parkNo;
        }

        public String getElecTimeStart() {
            return elecTimeStart;
        }

        public void setElecTimeStart(String elecTimeStart) {
            this.elecTimeStart = elecTimeStart;
        }

        public String getElecTimeEnd() {
            return elecTimeEnd;
        }

        public void setElecTimeEnd(String elecTimeEnd) {
            this.elecTimeEnd = elecTimeEnd;
        }

        public String getElecFee() {
            return Utils.formatPriceNumber(elecFee,null);

        }

        public void setElecFee(String elecFee) {
            this.elecFee = elecFee;
        }

        public String getDelect() {
            return delect;
        }

        public void setDelect(String delect) {
            this.delect = delect;
        }
    }
}
