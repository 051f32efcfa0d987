/*
 * It carries no data; receivers react to the type itself.
 */
package com.tallavia.android.event;

public class DeletePaidEvent {
    //我的车位页面滑动删除，当前车位所有欠费车辆都已缴费
}
