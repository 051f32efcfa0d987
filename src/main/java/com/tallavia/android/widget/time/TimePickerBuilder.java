/*
 * Subclasses pickerview's TimePickerBuilder without adding anything: the constructor forwards the
 * context and the selection listener, and all building is inherited.
 */
package com.tallavia.android.widget.time;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 时间选择器的构建器，即 pickerview 的 TimePickerBuilder（链式设置与 build().show() 相同）。
 */
public class TimePickerBuilder extends com.bigkoo.pickerview.builder.TimePickerBuilder {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
