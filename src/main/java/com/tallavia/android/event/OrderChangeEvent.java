/*
 * It holds no fields; its type alone tells receivers to refresh.
 */
package com.tallavia.android.event;

public class OrderChangeEvent {
    //地图主动断开蓝牙和反向寻车扫描成功后，由订单详情发出此事件，我的车位刷新后以锁定状态显示，不需要再次扫描
}
