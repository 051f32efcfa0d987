package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;

public class EmptyView extends LinearLayout {
    private Context context;
    private View mView;
    private TextView mTvEmptyDesc;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates layout_empty with this view as root, so its views become children here. Both
     * constructors call this, so mTvEmptyDesc is always set.
     */
    private void initView() {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_empty, this);
        mTvEmptyDesc = mView.findViewById(R.id.tv_empty_desc);
    }

    public void setText(String text) {
        mTvEmptyDesc.setText(text);
    }
}
