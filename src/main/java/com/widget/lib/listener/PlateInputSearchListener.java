package com.widget.lib.listener;

/**
 * Held by NumberKeyboardView; nothing calls it.
 */
public interface PlateInputSearchListener {
}
