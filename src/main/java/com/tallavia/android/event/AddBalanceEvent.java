package com.tallavia.android.event;

/*
    充值成功通知抬头页面刷新
 */
public class AddBalanceEvent {
}
