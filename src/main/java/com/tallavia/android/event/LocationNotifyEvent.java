/*
 * It carries no data; the type alone is the notice.
 */
package com.tallavia.android.event;

public class LocationNotifyEvent {

    //地图启动结束位置获取信息后发起此事件，由首页抬头栏显示是否为加锁城市
}
