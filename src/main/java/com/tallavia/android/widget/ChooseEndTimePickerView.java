/*
 * Adds one line under the picker's wheels that states the latest end time. The constructor creates
 * the label hidden and appends it to the inherited content container. setEndTime stores and writes
 * the text, and showEndTime controls visibility.
 */
package com.tallavia.android.widget;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tallavia.android.R;
import com.widget.lib.utils.Res;

/**
 * 结束时间选择器：天/时/分三级滚轮，滚轮下方一行提示最晚的结束时间，选到最后一项时才显示。
 */
public class ChooseEndTimePickerView extends OptionsPickerView {

    private final TextView tvEndTime;
    private String endTime = "";

    public ChooseEndTimePickerView(PickerOptions options) {
        super(options);
        tvEndTime = new TextView(options.context);
        tvEndTime.setGravity(Gravity.CENTER);
        tvEndTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvEndTime.setTextColor(Res.getColor(R.color.color_ff8421));
        int pad = Res.dp2px(8);
        tvEndTime.setPadding(pad, pad, pad, pad);
        tvEndTime.setVisibility(View.GONE);
        contentContainer.addView(tvEndTime, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 最晚的结束时间，如 "明天23:59" */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        tvEndTime.setText("结束时间为" + endTime);
    }

    public void showEndTime(boolean show) {
        // The line stays hidden while endTime is empty, even when show is true, so setEndTime must
        // be called before showEndTime can reveal it.
        tvEndTime.setVisibility(show && endTime.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
