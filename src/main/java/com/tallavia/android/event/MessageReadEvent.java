package com.tallavia.android.event;

/**
 * 消息已读
 */
public class MessageReadEvent {

}
