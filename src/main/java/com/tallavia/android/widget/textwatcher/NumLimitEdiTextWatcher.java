/*
 * Caps an EditText at a character limit and keeps an optional counter TextView showing
 * "current/limit". onTextChanged records where the latest insert began and how many characters it
 * added. afterTextChanged then deletes only the overflowing tail of that insert, rewrites the
 * field, moves the cursor to the cut point and shows a short toast.
 */
package com.tallavia.android.widget.textwatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class NumLimitEdiTextWatcher implements TextWatcher {


    private int limit;

    private TextView tvSize;

    private EditText text;

    private Context context;


    public NumLimitEdiTextWatcher(int limit, EditText text, TextView tvSize, Context context) {
        this.limit = limit;
        if (tvSize != null) {
            this.tvSize = tvSize;
        }
        this.text = text;
        this.context = context;
    }

    int before_length;
    int cursor = 0;
    int add_count = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before_length = s.length();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor = start;
        add_count = count;
    }


    @Override
    public void afterTextChanged(Editable s) {
        int now_length = s.length();
        if (now_length > limit) {
            int overstep = now_length - limit;
            int add_length = add_count;
            // Example: limit 10 with 8 characters present, and a paste of 5 at cursor 8 gives 13.
            // The overstep is 3, so characters 10 to 13 are deleted, keeping the first two pasted
            // characters.
            int del_start = cursor + (add_length - overstep);
            int del_end = cursor + add_length;
            Editable ss = s.delete(del_start, del_end);
            text.setText(ss.toString());
            text.setSelection(del_start);
            Toast.makeText(context, "已超出最大字数限制", Toast.LENGTH_SHORT).show();
            if (tvSize != null) {
                tvSize.setText(ss.length() + "/" + limit);
            }
        } else if (tvSize != null) {
            tvSize.setText(now_length + "/" + limit);
        }
    }
}
