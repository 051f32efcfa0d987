/*
 * It has no fields; its arrival alone is the whole signal.
 */
package com.tallavia.android.event;

public class InitHostMainActivityUIEvent {
    //升级点击升级按钮发送事件，由HostMainActivity处理
}
