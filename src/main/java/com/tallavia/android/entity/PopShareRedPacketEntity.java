/*
 * Carries one popActivity value as text; nothing here parses it, so a numeric flag stays a string.
 */
package com.tallavia.android.entity;

public class PopShareRedPacketEntity {

    /**
     * popActivity : 1
     */

    private String popActivity;

    public String getPopActivity() {
        return popActivity;
    }

    public void setPopActivity(String popActivity) {
        this.popActivity = popActivity;
    }
}
