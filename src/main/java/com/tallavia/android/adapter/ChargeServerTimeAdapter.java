/*
 * Fills one item_chagre_rules row per charging time period, showing its time span, its electricity
 * fee and its service fee.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargePile;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * 充电费规则
 */
public class ChargeServerTimeAdapter extends CommonAdapter<ChargePile.SubElecListBean> {
    public ChargeServerTimeAdapter(Context context, List<ChargePile.SubElecListBean> data) {
        super(context, data, R.layout.item_chagre_rules);
    }

    @Override
    public void convert(final com.widget.lib.adapter.ViewHolder holder, ChargePile.SubElecListBean bean, int position) {
        // The service fee is parsed only to test for zero, which shows "-"; any other value keeps
        // its original text followed by 元.
        holder.setTextViewText(R.id.tv_time, bean.getElecTimeStart() + "-" + bean.getElecTimeEnd())
                .setTextViewText(R.id.tv_money, String.format("%1s元/度", bean.getElecFee()))
                .setTextViewText(R.id.tv_max_money, Double.parseDouble(bean.getServiceFee()) == 0 ? "-" : bean.getServiceFee() + "元");
    }
}
