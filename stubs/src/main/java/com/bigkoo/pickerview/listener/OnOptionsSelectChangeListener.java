// Stand-in for Android-PickerView's (not on Maven Central) callback of the options picker, called
// each time a wheel settles on a new item.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
