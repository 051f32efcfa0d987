/*
 * Wraps a list of AppointParkSearch results. getResultList returns null until setResultList is
 * called.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class AppointParkSearchResult {
    private ArrayList<AppointParkSearch> resultList;

    public ArrayList<AppointParkSearch> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<AppointParkSearch> resultList) {
        this.resultList = resultList;
    }
}
