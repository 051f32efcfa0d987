/*
 * A keyboard that is also its own key listener and edits whichever EditText was last set with
 * setCurEditText, typing at the cursor. Until an EditText is set, every key is ignored. Key code
 * -10 does nothing. Code -5 deletes the character just before the cursor. Any other code is
 * inserted as a character. When there is nothing to delete before the cursor, and after every
 * insert, the EditText is handed to the KeyboardListener, if one is set, so the caller can move
 * focus.
 */
package com.tallavia.android.widget.KeyBoard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class CustomKeyNumberboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {

    protected EditText editText;
    protected View nextFocusView;
    private KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public CustomKeyNumberboard(Context context, int xmlLayoutResId) {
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
        // -10 marks a blank key, the same code CustomKeyboardView paints over with the background
        // colour.
        if (primaryCode == -10) {
            return;
        }

        Editable editable = editText.getText();

        // A delete with the cursor at position 0, or in an empty field, removes nothing and goes
        // to onClickDelKey instead.
        if (primaryCode == -5) {
            if (editable != null && editable.length() > 0) {
                if (editText.getSelectionStart() - 1 < 0) {
                    if (keyboardListener != null) {
                        keyboardListener.onClickDelKey(editText);
                    }
                } else {
                    editable.delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
                }
            } else {
                if (keyboardListener != null) {
                    keyboardListener.onClickDelKey(editText);
                }
            }
        } else {
            // The key code is cast straight to a char, so code 49 inserts "1" at the cursor.
            // onNextEdit fires after every insert.
            editable.insert(editText.getSelectionStart(), Character.toString((char) primaryCode));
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
