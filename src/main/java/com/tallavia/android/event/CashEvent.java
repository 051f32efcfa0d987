package com.tallavia.android.event;

/*
    提醒两个页面刷新现金
 */
public class CashEvent {
}
