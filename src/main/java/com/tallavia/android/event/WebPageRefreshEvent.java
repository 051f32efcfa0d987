/*
 * A marker with no fields; receivers react only to its type.
 */
package com.tallavia.android.event;

public class WebPageRefreshEvent {
    //精准定点扫描，由MainActivity支付成功跳转到包车界面，缴完费刷新该包车界面
}
