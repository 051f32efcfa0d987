// Stand-in for Android-PickerView's (not on Maven Central) dismiss callback of a picker; the
// argument is the picker that closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
