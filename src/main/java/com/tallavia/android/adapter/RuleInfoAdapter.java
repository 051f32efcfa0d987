/*
 * Fills each fee-rule row with its date and a price built from Utils.getMoney of the reservation
 * fee, followed by 元/ and the rule's unit.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.FeeRules;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * 描述 计费规则列表适配器
 */
public class RuleInfoAdapter extends CommonAdapter<FeeRules> {

    /**
     * layoutId is passed through unchanged, so each caller chooses the row layout.
     */
    public RuleInfoAdapter(Context context, List<FeeRules> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, FeeRules item, int position) {
        helper.setTextViewText(R.id.tv_time,item.getDate())
                .setTextViewText(R.id.tv_money,Utils.getMoney(item.getReserFee())+"元/"+item.getUnit());
    }


}
