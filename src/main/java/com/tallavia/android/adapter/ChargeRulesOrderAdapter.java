/*
 * Binds each time slot of a charge order into an item_chagre_rules row showing the time range, the
 * electricity fee with 元/度 appended, and the service fee.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * @desc 电费
 */
public class ChargeRulesOrderAdapter extends CommonAdapter<ChargeOrderDetail.SubElecListBean> {

    public ChargeRulesOrderAdapter(Context context, List<ChargeOrderDetail.SubElecListBean> list) {
        super(context, list, R.layout.item_chagre_rules);
    }

    @Override
    public void convert(ViewHolder mHolder, ChargeOrderDetail.SubElecListBean data, int position) {
        // A service fee that parses to zero shows '-', so '0.00' gives '-' while '0.5' gives
        // '0.5元/度'. A null or non-numeric fee makes parseDouble throw.
        mHolder.setTextViewText(R.id.tv_time, data.getElecTimeStart()+"-"+data.getElecTimeEnd())
                .setTextViewText(R.id.tv_money, String.format("%1s元/度",data.getElecFee()))
                .setTextViewText(R.id.tv_max_money, Double.parseDouble(data.getServiceFee()) == 0 ? "-":data.getServiceFee()+"元/度");
    }
}
