/*
 * Wraps a list of InClome entries as resultList, which stays null until setResultList is called.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class EarningList {

    private ArrayList<InClome> resultList;

    public ArrayList<InClome> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<InClome> resultList) {
        this.resultList = resultList;
    }
}
