package com.widget.lib.listener;

/**
 * Keys of the plate keyboards: a key's text, delete, and the switch to the other keyboard.
 */
public interface KeyboardWatchListener {
    void onText(String text);

    void onDelete();

    void onChange();
}
