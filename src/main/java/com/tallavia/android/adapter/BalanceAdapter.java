/*
 * Shows balance history rows with a signed, coloured amount, the channel and the time. The sign
 * and colour both come from the sign of the item's number, while the amount itself is formatted
 * from its absolute value.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.BalanceDetails;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class BalanceAdapter extends EasyAdapter<BalanceDetails.BalanceDetailsItem> {

    public BalanceAdapter(Context context, ArrayList<BalanceDetails.BalanceDetailsItem> list) {
        super(context, list, R.layout.item_balance_detail);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, BalanceDetails.BalanceDetailsItem item, int position) {
        super.updateItem(holder, item, position);

        TextView tvMoney = (TextView) ViewHolder.get(holder.itemView, R.id.tv_money);
        TextView tvDetails = (TextView) ViewHolder.get(holder.itemView, R.id.tv_details);
        TextView tvTime = (TextView) ViewHolder.get(holder.itemView, R.id.tv_time);

        // The value is formatted without its sign and the sign is added afterwards. For example,
        // -12.5 becomes "¥" plus the formatted 12.5, and the branch below then prefixes "-".
        String money = String.format("¥%1s", Utils.formatMoney(Math.abs(item.getNumber())));

        // A negative amount is shown as a dark expense and a positive one as an orange income.
        // Zero gets no sign and is shown in the plain dark text colour.
        if (item.getNumber() < 0) {
            // 支出
            money = "-" + money;
            tvMoney.setTextColor(Res.getColor(R.color.color_303031));
        } else if (item.getNumber() > 0) {
            // 收入
            money = "+" + money;
            tvMoney.setTextColor(Res.getColor(R.color.color_ff8421));
        } else {
            tvMoney.setTextColor(Res.getColor(R.color.color_303031));
        }

        // The amount is set only after the sign has been added, and the channel and time are shown
        // unchanged.
        tvMoney.setText(money);
        tvDetails.setText(item.getChannel());
        tvTime.setText(item.getTime());
    }
}
