/*
 * Inflates a layout that holds a tip text, a detail text, a TimeView, a TimeSecondView and a
 * TimeLoadingView ring, and exposes setters that forward to them. setTimeText switches which of
 * the two time views is visible according to the type. setTime turns elapsed and total time into
 * the ring's progress fraction.
 */
package com.tallavia.android.widget.timeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;

public class TimeLoadingLayout extends LinearLayout {

    private TextView tv_tip;
    private TextView tv_detail;
    private TimeView timeView;
    private TimeSecondView timeSecondView;
    private TimeLoadingView mLoadingView;
    private long endTime = -1L;
    private int timeType = 0;

    public TimeLoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, because the findViewById lookups only find children
        // once they are attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.time_loading_layout, this, true);
        initView();
    }

    public TimeLoadingLayout(Context context) {
        this(context, null);
    }

    public TimeLoadingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        timeView = (TimeView) findViewById(R.id.time_view);
        timeSecondView = (TimeSecondView) findViewById(R.id.time_sencondView);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        mLoadingView = (TimeLoadingView) findViewById(R.id.time_loading);
    }

    public void showTipText(boolean show) {
        if (show) {
            tv_tip.setVisibility(VISIBLE);
        } else {
            tv_tip.setVisibility(GONE);
        }
    }

    public void showTipText(String tipText) {
        tv_tip.setVisibility(VISIBLE);
        tv_tip.setText(tipText);
    }

    /**
     * 设置详情
     */
    public void setDetailOnClick(View.OnClickListener onClick) {
        if (onClick == null) {
            tv_detail.setVisibility(GONE);
        } else {
            tv_detail.setVisibility(VISIBLE);
            tv_detail.setOnClickListener(onClick);
        }
    }

    /**
     * 设置百分比
     */
    public void setTime(long alreadyTime, long finalTime) {
        // Elapsed over total: 30 of 120 gives 0.25. The divisor is a double, so a finalTime of 0
        // yields infinity or NaN rather than an exception.
        mLoadingView.setProgress(alreadyTime / (finalTime * 1.0));
    }

    /**
     * 设置显示的时间
     */
    public void setTimeText(long time, int type) {
        // Type 0 shows the seconds view and type 1 the TimeView; any other type changes nothing.
        // The visibility swap runs only when the other view is currently shown.
        switch (type) {
            case 0:// 秒
                if (timeView.getVisibility() == VISIBLE) {
                    timeView.setVisibility(GONE);
                    timeSecondView.setVisibility(VISIBLE);
                }
                timeSecondView.setTime(time);
                break;
            case 1: // 分
                if (timeView.getVisibility() == GONE) {
                    timeView.setVisibility(VISIBLE);
                    timeSecondView.setVisibility(GONE);
                }
                timeView.setTime(time);
                break;
        }

    }
}
