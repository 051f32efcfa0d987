/*
 * It carries no data; the type alone triggers the points display.
 */
package com.tallavia.android.event;

public class ShareEvent {

    //分享成功后，在webview页面如果有分享增加积分则调用该方法，进行积分前端展示
}
