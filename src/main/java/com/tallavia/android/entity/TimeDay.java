/*
 * A day entry for a cascading picker, holding its label, a tip appended to that label, and the
 * TimeHour list shown once the day is chosen.
 */
package com.tallavia.android.entity;

import contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class TimeDay implements IPickerViewData {
    private   String day;
    private ArrayList<TimeHour> mTimeHours;
    private   String tip;

    public ArrayList<TimeHour> getTimeHours() {
        return mTimeHours;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTimeHours(ArrayList<TimeHour> timeHours) {
        mTimeHours = timeHours;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
    @Override
    public String getPickerViewText() {
        // String concatenation turns a null tip into the text 'null', so tip should be set, empty
        // if unused, before display.
        return day +tip;
    }
}
