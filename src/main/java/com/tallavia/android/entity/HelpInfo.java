/*
 * Wraps help content as a list of HelpLevelOne entries, which stays null until setHelpInfo is
 * called.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class HelpInfo {

    private ArrayList<HelpLevelOne> helpInfo;

    public ArrayList<HelpLevelOne> getHelpInfo() {
        return helpInfo;
    }

    public void setHelpInfo(ArrayList<HelpLevelOne> helpInfo) {
        this.helpInfo = helpInfo;
    }
}
