/*
 * Holds one minute entry for a picker, stored already formatted for display.
 */
package com.tallavia.android.entity;

import contrarywind.interfaces.IPickerViewData;

public class TimeMin implements IPickerViewData {

    private String min;

    @Override
    public String getPickerViewText() {
        return min;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        // Pads values under 10, so "5" becomes "05分"; input that is not a number throws
        // NumberFormatException.
        int i = Integer.parseInt(min);
        if(i < 10){
            min = "0" + min;
        }
        this.min = min + "分";
    }
}
