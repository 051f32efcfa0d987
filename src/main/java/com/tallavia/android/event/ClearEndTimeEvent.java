/*
 * An empty type, so its arrival alone is the signal to receivers.
 */
package com.tallavia.android.event;

public class ClearEndTimeEvent {
    //还车后清空结束时间
}
