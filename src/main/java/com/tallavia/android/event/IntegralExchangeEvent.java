/*
 * An empty type, so receivers react only to its arrival.
 */
package com.tallavia.android.event;

public class IntegralExchangeEvent {
    //充电增加积分兑换VIP月卡
}
