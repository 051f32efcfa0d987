/*
 * Four-digit code entry. A row of four bordered cells lies under a transparent, cursorless numeric
 * VerifyEditText of the same height, which receives the typing. After each text change, the cells
 * are refilled from the text and the listener is told whether all four digits are present.
 * clearContent and requestEditFocus act on that hidden field.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.widget.lib.common.Alib;
import com.widget.lib.utils.Res;

/**
 * 4 位验证码输入：一排 4 个格子显示已输入的数字，输入由盖在上面的透明 VerifyEditText 接收。
 * 输满 4 位回调 inputComplete，删掉数字时回调 invalidContent。
 */
public class VerifyCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    /**
     * Drives the number of cells, the length filter and the completeness check together.
     */
    private static final int COUNT = 4;
    private final TextView[] cells = new TextView[COUNT];
    private final VerifyEditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Res.getColor(R.color.color_303031));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Res.dp2px(1), Res.getColor(R.color.color_919397));
            border.setCornerRadius(Res.dp2px(4));
            cell.setBackground(border);
            // Zero width with weight 1 splits the row evenly into four 48dp-high cells with 8dp of
            // margin on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Res.dp2px(48), 1);
            lp.setMargins(Res.dp2px(8), 0, Res.dp2px(8), 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new VerifyEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps input to at most COUNT characters, so the cells never need to
        // show a fifth.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setBackground(null);
        // Transparent text and no cursor hide the real field, so only the cells show digits. The
        // field is added after the row, so it lies on top and takes the taps.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, Res.dp2px(48)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the text "12" puts "1" and "2" into cells 0 and 1, empties cells 2 and
                // 3, and calls invalidContent.
                String text = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    cells[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // invalidContent fires on every change that leaves fewer than four digits,
                    // including typing and clearing, not only deletion.
                    if (text.length() == COUNT) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void clearContent() {
        // Skipped when the field is already empty, so listeners do not get an extra
        // invalidContent.
        if (editText.length() > 0) {
            editText.setText("");
        }
    }

    /** 让输入框取得焦点并弹出键盘 */
    public void requestEditFocus() {
        editText.requestFocus();
        Alib.openKeybord(editText, getContext());
    }
}
