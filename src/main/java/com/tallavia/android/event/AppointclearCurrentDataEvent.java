/*
 * It holds no fields, so the type alone signals the reset.
 */
package com.tallavia.android.event;

public class AppointclearCurrentDataEvent {
    //预约成功提示开锁的页面，占桩预约次日，在主动断开蓝牙后，给我的车位发送此消息，无预约状态，重置UI
}
