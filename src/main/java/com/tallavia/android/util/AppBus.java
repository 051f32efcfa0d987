package com.tallavia.android.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件总线：与 EventBus.getDefault() 是同一条总线，
 * 在这里注册的订阅者也能收到 EventBus.getDefault() 发出的事件，反之亦然。
 */
public class AppBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
