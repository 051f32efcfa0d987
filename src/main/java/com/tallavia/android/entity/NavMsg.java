/*
 * Wraps one line of text for voice navigation, fixed at construction.
 */
package com.tallavia.android.entity;

/**
 * 导航语音播报
 */
public class NavMsg {

    private String content;

    public NavMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
