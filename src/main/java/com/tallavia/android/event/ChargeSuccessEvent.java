/*
 * It has no fields; the type itself is the whole message to receivers.
 */
package com.tallavia.android.event;

public class ChargeSuccessEvent {
    //充电支付成功后发起此事件
}
