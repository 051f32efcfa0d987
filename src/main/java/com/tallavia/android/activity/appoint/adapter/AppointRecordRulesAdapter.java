/*
 * Renders one pricing-rule row per RulesEntity, showing the time span, the price text and the
 * price cap. When timeStr is empty, the time and price are built from the entity's individual
 * fields. Otherwise the entity's ready-made timeStr and priceStr are shown as they are.
 */
package com.tallavia.android.activity.appoint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.RulesEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class AppointRecordRulesAdapter extends EasyAdapter<RulesEntity> {
    public AppointRecordRulesAdapter(Context mContext, ArrayList<RulesEntity> mDatas) {
        super(mContext, mDatas, R.layout.item_appoint_rules);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder helper, RulesEntity item, int position) {
        super.updateItem(helper, item, position);

        TextView tv_time = ViewHolder.get(helper.itemView,R.id.tv_time);
        TextView tv_money = ViewHolder.get(helper.itemView,R.id.tv_money);
        TextView tv_max_money = ViewHolder.get(helper.itemView,R.id.tv_max_money);

        if (TextUtils.isEmpty(item.getTimeStr())) {
            // The time is start and end joined by "-".
            tv_time.setText(item.getTimeS() + "-" + item.getTimeE());
            StringBuilder sb = new StringBuilder();
            // fee and feeEx must be numeric strings here because Float.parseFloat throws
            // otherwise. With feeL "2", the text is "<=2h ¥" plus the fee plus "/h", a newline,
            // then ">2h ¥" plus feeEx plus "/h".
            if (item.isHasEx()) {
                sb.append("<=").append(item.getFeeL()).append("h ").append("¥").append(Utils.getMoney(Float.parseFloat(item.getFee()))).append("/h\n").append(">").append(item.getFeeL()).append("h ").append("¥").append(Utils.getMoney(Float.parseFloat(item.getFeeEx()))).append("/h");
            } else {
                // Without an extra tier, a type of "once" marks a per-use price with "次"; any
                // other type is priced per hour.
                sb.append("¥").append(Utils.getMoney(Float.parseFloat(item.getFee()))).append(("once".equals(item.getType()) ? "次" : "/h"));
            }
            tv_money.setText(sb.toString());
        } else {
            tv_time.setText(item.getTimeStr());
            tv_money.setText(item.getPriceStr());
        }
        // The cap is shown only when topPrice is non-empty and parses to an integer above zero, so
        // "0" or an empty value shows "-". topPrice must be an integer string, since
        // Integer.parseInt rejects values such as "10.5".
        if (NullUtils.isNotEmpty(item.getTopPrice()) && Integer.parseInt(item.getTopPrice())>0) {
            tv_max_money.setText("¥" + Utils.getMoney(Integer.parseInt(item.getTopPrice())));
        } else {
            tv_max_money.setText("-");
        }
    }

}
