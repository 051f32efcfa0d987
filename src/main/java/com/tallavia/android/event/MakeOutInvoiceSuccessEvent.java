/*
 * A marker with no fields; its type is the entire message.
 */
package com.tallavia.android.event;

public class MakeOutInvoiceSuccessEvent {
    //开发票成功后通知发票记录页面刷新页面显示开票中
}
