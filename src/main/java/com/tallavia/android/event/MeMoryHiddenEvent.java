/*
 * An empty type, so sending it carries no data at all.
 */
package com.tallavia.android.event;

public class MeMoryHiddenEvent {
    //清除老键锁版本记忆键锁信息MainActivity启动时发出此消息
}
