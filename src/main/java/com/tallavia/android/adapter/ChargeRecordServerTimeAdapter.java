/*
 * Binds each time slot of a charge order into an item_chagre_rules row: the start-end range, the
 * combined electricity and service fee, and a line listing both fees.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.util.Arith;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * @desc
 * 服务费
 */
public class ChargeRecordServerTimeAdapter extends CommonAdapter<ChargeOrderDetail.SubElecListBean> {

    public ChargeRecordServerTimeAdapter(Context context, List<ChargeOrderDetail.SubElecListBean> list) {
        super(context, list, R.layout.item_chagre_rules);
    }

    @Override
    public void convert(ViewHolder mHolder,  ChargeOrderDetail.SubElecListBean data, int position) {
        // Both fee strings are parsed as doubles, so a null or non-numeric fee throws. Their sum
        // from Arith.add is formatted by Utils.formatBy2, while the breakdown line shows the raw
        // strings.
        mHolder.setTextViewText(R.id.tv_time, data.getElecTimeStart()+"-"+data.getElecTimeEnd())
                .setTextViewText(R.id.tv_max_money, Utils.formatBy2(Arith.add(Double.parseDouble(data.getElecFee()),Double.parseDouble(data.getServiceFee()))))
        .setTextViewText(R.id.tv_money, String.format("电费:%1s;服务费:%2s",data.getElecFee(),data.getServiceFee()));
    }
}
