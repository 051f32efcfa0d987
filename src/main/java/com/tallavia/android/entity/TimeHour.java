/*
 * An hour entry for the picker with its list of TimeMin entries; the hour label is formatted once,
 * on set.
 */
package com.tallavia.android.entity;

import contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class TimeHour implements IPickerViewData {
    private String hour;
    private ArrayList<TimeMin> mTimeMins;

    public String getHour() {
        return hour;
    }

    public void setHour(String hours) {
        // Input must be an integer string: '5' becomes '05点' and '12' becomes '12点'. Passing
        // getHour's result back in fails to parse.
        if (Integer.parseInt(hours) < 10) {
            hours = "0" + hours;
        }
        hour = hours + "点";
    }

    public ArrayList<TimeMin> getTimeMins() {
        return mTimeMins;
    }

    public void setTimeMins(ArrayList<TimeMin> timeMins) {
        mTimeMins = timeMins;
    }
    @Override
    public String getPickerViewText() {
        return hour;
    }
}
