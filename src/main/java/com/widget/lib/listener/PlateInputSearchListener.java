package com.widget.lib.listener;

/**
 * Told by NumberKeyboardView when its "查询" key is pressed.
 */
public interface PlateInputSearchListener {
    void onSearch();
}
