/*
 * Extends the library's options builder so chained setters keep this subclass type and build
 * returns a ChooseEndTimePickerView. Each overridden setter stores its value through super and
 * returns this. build passes the shared mPickerOptions to the new view, so every setting must be
 * made before build.
 */
package com.tallavia.android.widget;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 选择结束时间（天/时/分三级联动）的构建器：设置同 OptionsPickerBuilder，build 出 ChooseEndTimePickerView。
 */
public class ChooseTimePickerBuilder extends OptionsPickerBuilder {

    public ChooseTimePickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    @Override
    public ChooseTimePickerBuilder setTextColorOut(int textColorOut) {
        super.setTextColorOut(textColorOut);
        return this;
    }

    @Override
    public ChooseTimePickerBuilder setDividerColor(int dividerColor) {
        super.setDividerColor(dividerColor);
        return this;
    }

    @Override
    public ChooseTimePickerBuilder setTextColorCenter(int textColorCenter) {
        super.setTextColorCenter(textColorCenter);
        return this;
    }

    @Override
    public ChooseTimePickerBuilder setContentTextSize(int textSizeContent) {
        super.setContentTextSize(textSizeContent);
        return this;
    }

    @Override
    public ChooseTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        super.setLineSpacingMultiplier(lineSpacingMultiplier);
        return this;
    }

    @Override
    public ChooseTimePickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        super.setOptionsSelectChangeListener(listener);
        return this;
    }

    @Override
    public ChooseEndTimePickerView build() {
        // Because build is overridden, even a chain whose type has fallen back to the base builder
        // creates a ChooseEndTimePickerView at run time; only the declared return type differs.
        return new ChooseEndTimePickerView(mPickerOptions);
    }
}
