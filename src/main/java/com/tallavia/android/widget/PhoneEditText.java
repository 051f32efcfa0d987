/*
 * A phone number input that groups digits through PhoneNumberTextWatcher and caps the text at 13
 * characters, which is 11 digits plus two grouping spaces. getPhoneText strips the spaces back
 * out.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tallavia.android.widget.textwatcher.PhoneNumberTextWatcher;

/**
 * 手机号输入框：按 3 4 4 分组显示（如 "138 1234 5678"），getPhoneText 取去掉空格的号码。
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new PhoneNumberTextWatcher(this));
    }

    /** 去掉分组空格后的号码 */
    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }
}
