/*
 * A message about one parking space, keyed by an int tag whose cases are listed below. It also
 * carries optional lock state, an amount, a Bluetooth state and the occupying order's details.
 */
package com.tallavia.android.event;

import com.tallavia.android.entity.HomeDetailEntity;

public class MyCarportEvent {
    //我的车位精确扫描，，1,扫描某一车位的二维码,2,二维码其它处理、3、过去时间重新请求支付，4、开始长租缴费流程、5、让某一车位解锁、6、支付流程集成到工程中、7长租没有欠费，直接您的车位已锁在界面底部显示提示、8,查询我的车位数据、9上锁后跳转支付、10、预约、11、开始当前欠费车辆支付界面、12、场内场外短租发单成功刷新车位状态、13、重试车位绑定、14、ble断开连接、15、长租时间长按密码开锁、16、二维码支付界面点击餐卷
    private int tag;
    private String parkingNo;
    private int lockState;
    private int money;
    private int bluetoothState;/*1=蓝牙锁断开,2=锁复位成功,3=锁复位失败,4=锁闭状态发生改变*/
    private HomeDetailEntity.Item occupyOrderInfo;

    public HomeDetailEntity.Item getOccupyOrderInfo() {
        return occupyOrderInfo;
    }

    public void setOccupyOrderInfo(HomeDetailEntity.Item occupyOrderInfo) {
        this.occupyOrderInfo = occupyOrderInfo;
    }

    public String getParkingNo() {
        // Null is replaced by an empty string, so receivers can compare or show the number without
        // a null check.
        if(parkingNo==null){
            return "";
        }
        return parkingNo;
    }
    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    /**
     * Only the tag and parking number are set here. Lock state and money stay 0, Bluetooth state
     * also stays 0 (outside its listed codes 1 to 4), and the order stays null until the setters
     * run.
     */
    public MyCarportEvent(int tag,String parkingNo){
        this.tag=tag;
        this.parkingNo=parkingNo;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getBluetoothState() {
        return bluetoothState;
    }

    public void setBluetoothState(int bluetoothState) {
        this.bluetoothState = bluetoothState;
    }



}
