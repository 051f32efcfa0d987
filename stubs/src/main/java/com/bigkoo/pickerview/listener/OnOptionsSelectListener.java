// Stand-in for Android-PickerView's (not on Maven Central) confirm callback of the options picker:
// the selected index of each of the three wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
