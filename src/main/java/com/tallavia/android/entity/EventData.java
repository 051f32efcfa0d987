/*
 * Generic event wrapper holding a payload fixed at construction and a string flag used to tell
 * events apart.
 */
package com.tallavia.android.entity;

/**
 * 带标记的通用事件
 */
public class EventData<T> {

    private T data;
    private String flag;

    public EventData(T data, String flag) {
        this.data = data;
        this.flag = flag;
    }

    public T getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }
}
