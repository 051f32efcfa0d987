/*
 * Describes the parking space chosen by default: its id and number as strings, an int
 * power-station flag and a long forced-leave time. The full constructor sets them together, or
 * setters set them one at a time.
 */
package com.tallavia.android.event;

public class ParkItemChooseEvent {
    private String parkItemId;//服务器默认选择的车位id
    private String parkItemNo;//服务器默认选择的车位编号
    private int elecServerState;/*电瓶有，才显示是否有电站*/

    private long forceLeaveTime;

    /**
     * Leaves both strings null and the numeric fields 0 until the setters run.
     */
    public ParkItemChooseEvent(){
        
    }
    /**
     * Takes all four values at once, in the order id, number, state, time; swapping the two
     * strings still compiles without warning.
     */
    public ParkItemChooseEvent(String parkItemId,String parkItemNo,int elecServerState, long forceLeaveTime){
        this.parkItemId=parkItemId;
        this.parkItemNo=parkItemNo;
        this.elecServerState=elecServerState;
        this.forceLeaveTime=forceLeaveTime;
    }

    public String getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(String parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getParkItemNo() {
        return parkItemNo;
    }

    public void setParkItemNo(String parkItemNo) {
        this.parkItemNo = parkItemNo;
    }

    public int getElecServerState() {
        return elecServerState;
    }

    public void setElecServerState(int elecServerState) {
        this.elecServerState = elecServerState;
    }

    public long getForceLeaveTime() {
        return forceLeaveTime;
    }

    public void setForceLeaveTime(long forceLeaveTime) {
        this.forceLeaveTime = forceLeaveTime;
    }
}
