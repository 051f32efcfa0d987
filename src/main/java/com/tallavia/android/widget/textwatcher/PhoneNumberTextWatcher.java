/*
 * Formats phone input in a 3-4-4 grouping from the total length seen in onTextChanged. When one
 * character is typed and the length reaches 4 or 9, a space is put before that character. When
 * text is removed at those lengths, the trailing space is dropped. afterTextChanged then moves the
 * cursor to the end, because each setText resets it.
 */
package com.tallavia.android.widget.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 3 4 格式 的监听
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private EditText etPhone;

    public PhoneNumberTextWatcher(EditText etPhone) {
        this.etPhone = etPhone;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = s.toString().length();

        if (count == 0) {
            // Example: deleting the "4" from "123 4" leaves "123 " of length 4, which is cut back
            // to "123".
            if (size == 4) {
                etPhone.setText(s.subSequence(0, 3));
            }
            if (size == 9) {
                etPhone.setText(s.subSequence(0, 8));
            }
        }

        if (count == 1) {
            if (size == 4) {
                String a = s.subSequence(0, 3).toString();
                String b = s.subSequence(3, size).toString();
                etPhone.setText(a + " " + b);
            }
            if (size == 9) {
                String a = s.subSequence(0, 8).toString();
                String b = s.subSequence(8, size).toString();
                etPhone.setText(a + " " + b);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 设置光标位置
        etPhone.setSelection(etPhone.getText().toString().length());
    }
}
