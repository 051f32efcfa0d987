/*
 * Shows the reservation price rules as rows, each with a time text and a price text, both taken
 * from the item as they are.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.ReserveRules;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

public class AppointRulesAdapter extends CommonAdapter<ReserveRules.ReserveRulesItem> {

    public AppointRulesAdapter(Context context, List<ReserveRules.ReserveRulesItem> datas) {
        super(context, datas, R.layout.item_appoint_pay_rules);
    }

    @Override
    public void convert(ViewHolder holder, ReserveRules.ReserveRulesItem item, int i) {
        // Both texts come already formatted from the item, so the adapter does no formatting of
        // its own.
        holder.setTextViewText(R.id.tv_time, item.getTimeStr())
                .setTextViewText(R.id.tv_money, item.getPriceStr());
    }

}
