/*
 * An EditText forced to a single line with its keyboard action set to search; the caller handles
 * that action through an editor action listener.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 单行搜索输入框，软键盘回车键为“搜索”。
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
