/*
 * Process-wide singleton that holds the in-progress reservation choices: selected time, space
 * type, stereoscopic flag, park id and latest creation time. get creates the one instance lazily
 * under the class lock. clearCurrentData resets time, type and last time to 0, 1 and 0. init does
 * the same and also clears CacheManager's appoint flag. Neither reset touches parkId or
 * isStereoscopic.
 */
package com.tallavia.android.util;

public class ReserveCache {

    private static ReserveCache mInstance;
    //预约时间
    private long selectTime;
    //车位类型,默认1
    private int placeType = 1;
    //是否立体车位停车场
    private boolean isStereoscopic = false;
    //预约停车场ID
    private long parkId;

    //最新的创建时间
    private long leaseLastTime;

    public static synchronized ReserveCache get() {
        if (mInstance == null) {
            mInstance = new ReserveCache();
        }
        return mInstance;
    }

    private ReserveCache() {

    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public long getParkId() {
        return parkId;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    public long getLeaseLastTime() {
        return leaseLastTime;
    }

    public void setLeaseLastTime(long leaseLastTime) {
        this.leaseLastTime = leaseLastTime;
    }

    public void clearCurrentData() {
        selectTime = 0;
        placeType = 1;
        leaseLastTime = 0;
    }

    public void init() {
        selectTime = 0;
        placeType = 1;
        leaseLastTime = 0;
        CacheManager.getInstance().setAppoint(false);
    }


    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {

        this.placeType = placeType;
    }


    public boolean isStereoscopic() {
        return isStereoscopic;
    }

    public void setStereoscopic(boolean stereoscopic) {
        this.isStereoscopic = stereoscopic;
    }
}
