/*
 * Callbacks both keyboards fire after typing, or on a delete with nothing to remove.
 */
package com.tallavia.android.widget.KeyBoard;

import android.widget.EditText;

public interface KeyboardListener {
    void onNextEdit(EditText editText);

    void onClickDelKey(EditText editText);

}
