/*
 * Inserts spaces as the text changes and writes the result into a separate TextView, together with
 * a prefix string given at construction. At length 10 it puts a space after the third character,
 * unless one is already there. At length 11 it puts one after the seventh and writes the prefix, a
 * space and that result.
 */
package com.tallavia.android.widget.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TelephoneTextWatcher implements TextWatcher {

    private TextView textView;

    private String string;

    public TelephoneTextWatcher(String string, TextView textView) {
        this.textView = textView;
        this.string = string;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        int cp = string.length();
        if (cp == 10) {
            if (string.substring(3, 4).equals(new String(" "))) {
                // Already spaced there: the text is left as it is.
            } else {
                String oldString =
                        string.substring(0, 3) + " " + string.substring(3);
                textView.setText(oldString);
            }
        } else if (cp == 11) {
            if (string.substring(7, 8).equals(new String(" "))) {
                // Already spaced there: the text is left as it is.
            } else {
                String oldString =
                        string.substring(0, 7) + " " + string.substring(7);
                // Unlike the length-10 branch, this one prepends the constructor's string before
                // writing to the TextView.
                textView.setText(this.string + " " + oldString);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
