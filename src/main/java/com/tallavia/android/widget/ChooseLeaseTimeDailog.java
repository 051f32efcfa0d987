/*
 * Shows a bottom dialog with an hour wheel (00 to 23) and a minute wheel in ten-minute steps (00
 * to 50), and hands the chosen pair to a listener. The constructor inflates the layout, binds its
 * views through ViewHolder, attaches the layout to the dialog and only then fills the wheels and
 * buttons in init. Confirm reads both wheels' current positions back through the same label lists,
 * so the listener gets two-digit strings, then closes the dialog; cancel just closes it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.FormBotomDialogBuilder;
import com.widget.lib.widget.AlphaTextView;

import contrarywind.adapter.WheelAdapter;
import contrarywind.view.WheelView;

import java.util.ArrayList;

/**
 * desc:   选择租车时长弹框
 */

public class ChooseLeaseTimeDailog extends FormBotomDialogBuilder {
    private OnTimeListener mListener;
    private ViewHolder mViewHolder;

    public ChooseLeaseTimeDailog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_lease_time, null, false);
        mViewHolder = new ViewHolder(view);
        setFB_AddCustomView(view);
        // init needs mViewHolder's fields bound, so it runs last.
        init();
    }

    public void setListener(OnTimeListener listener) {
        mListener = listener;
    }

    /**
     * hour and min are the values shown ("08", "30"), as the listener gives them: hour indexes map
     * one to one onto 0-23, and the minute wheel steps by ten. Empty text counts as 0, and
     * non-numeric text throws NumberFormatException.
     */
    public void setInitTime(String hour, String min) {
        hour = TextUtils.isEmpty(hour) ? "0" : hour;
        min = TextUtils.isEmpty(min) ? "0" : min;
        mViewHolder.mWvHour.setCurrentItem(Integer.parseInt(hour));
        // A minute of 35 selects index 3, shown as "30".
        mViewHolder.mWvMin.setCurrentItem(Integer.parseInt(min) / 10);
    }

    private void init() {
        final ArrayList<String> hours = new ArrayList<>();
        // Each hour label's position equals its value, which setInitTime relies on.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }

        final ArrayList<String> mins = new ArrayList<>();
        // Six labels, 00 to 50; position times ten is the minute.
        for (int i = 0; i < 60; i += 10) {
            if (i < 10) {
                mins.add("0" + i);
            } else {
                mins.add(i + "");
            }
        }
        // The adapters read the final label lists captured here, the same ones confirm reads from.
        mViewHolder.mWvHour.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public Object getItem(int index) {
                return hours.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return hours.indexOf(o);
            }
        });
        mViewHolder.mWvMin.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mins.size();
            }

            @Override
            public Object getItem(int index) {
                return mins.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return mins.indexOf(o);
            }
        });

        mViewHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps in quick succession are ignored via Utils.isFastDoubleClick.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
        mViewHolder.mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // With no listener set, confirm still closes the dialog.
                if (mListener != null) {
                    mListener.getTime(hours.get(mViewHolder.mWvHour.getCurrentItem()), mins.get(mViewHolder.mWvMin.getCurrentItem()));
                }

                dismiss();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.wv_hour)
        WheelView mWvHour;
        @Bind(R.id.wv_min)
        WheelView mWvMin;
        @Bind(R.id.tv_cancel)
        AlphaTextView mTvCancel;
        @Bind(R.id.tv_commit)
        AlphaTextView mTvCommit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTimeListener {
        /**
         * Receives the two-digit labels, such as "08" and "30".
         */
        void getTime(String hour, String min);
    }

}
