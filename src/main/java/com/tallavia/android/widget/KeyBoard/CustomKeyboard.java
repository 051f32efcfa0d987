/*
 * A keyboard that is also its own key listener and treats the bound EditText as a one-character
 * cell. Typing a key replaces the whole content. Delete clears a filled cell, and on an already
 * empty cell it calls onClickDelKey. After each typed character, onNextEdit lets the caller
 * advance to the next cell. Keys do nothing until setCurEditText has been called, and code -10 is
 * always ignored.
 */
package com.tallavia.android.widget.KeyBoard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class CustomKeyboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {


    protected EditText editText;
    protected View nextFocusView;
    private KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }


    public CustomKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public void setCurEditText(EditText value) {
        this.editText = value;
    }

    public EditText getCurEditText() {
        return this.editText;
    }


    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        if (primaryCode == -10) {
            return;
        }

        Editable editable = editText.getText();
        int start = editText.getSelectionStart();

        // Each field holds a single character: deleting clears it, typing replaces it
        if (primaryCode == -5) {
            // Clearing a filled cell does not notify the listener, so only a second delete on the
            // now-empty cell reaches onClickDelKey.
            if (editable != null && editable.length() > 0) {
                editable.clear();
            } else {
                if (keyboardListener != null) {
                    keyboardListener.onClickDelKey(editText);
                }
            }
        } else {
            // Clearing first keeps one character, e.g. a cell holding "3" becomes "7" on key code
            // 55.
            editable.clear();
            editable.insert(0, Character.toString((char) primaryCode));
            if (keyboardListener != null) {
                keyboardListener.onNextEdit(editText);
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

}
