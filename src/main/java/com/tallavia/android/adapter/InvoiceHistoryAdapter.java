/*
 * Binds invoice-history rows: creation time, total price, and a status label whose text and colour
 * come from the invoice state. The three colours are resolved once, when the adapter is
 * constructed, rather than on every bind.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class InvoiceHistoryAdapter extends EasyAdapter<InvoiceHistoryEntity.InvoiceHistoryItem> {
    // 0.待开票，4.开票失败，其余为已开票
    private int color3676FF = com.widget.lib.utils.Res.getColor(R.color.color_3676FF);
    private int color919397 = com.widget.lib.utils.Res.getColor(R.color.color_919397);
    private int colorFF5236 = com.widget.lib.utils.Res.getColor(R.color.color_FF5236);

    public InvoiceHistoryAdapter(Context context, ArrayList<InvoiceHistoryEntity.InvoiceHistoryItem> list) {
        super(context, list, R.layout.lvi_invoicehistory);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, final InvoiceHistoryEntity.InvoiceHistoryItem bean, int position) {
        super.updateItem(holder, bean, position);
        TextView tv_time = ViewHolder.get(holder.itemView, R.id.tv_time);
        TextView tv_money = ViewHolder.get(holder.itemView, R.id.tv_money);
        TextView tv_status = ViewHolder.get(holder.itemView, R.id.tv_status);
        tv_time.setText(TimeUtil.dateTimeFormatString(bean.getCreateTime(), "yyyy-MM-dd   HH:mm"));
        // The total comes from the long-valued price getter and is shown after "¥ " via
        // Utils.getMoney.
        tv_money.setText(String.format("¥ %1s", Utils.getMoney(bean.getInvoiceTotalPriceLong())));

        int color;
        String invoiceState;
        // Placing default first does not change matching: 0 and 4 still hit their own cases. Every
        // case breaks, so nothing falls through. Any other state, negative or unknown values
        // included, gets color919397 and "已开票". For example, state 4 gets colorFF5236 and "开票失败".
        switch (bean.getInvoiceState()) {
            default:
                color = color919397;
                invoiceState = "已开票";
                break;
            case 0:
                color = color3676FF;
                invoiceState = "待开票";
                break;
            case 4:
                color = colorFF5236;
                invoiceState = "开票失败";
                break;
        }

        // Text and colour are both set on every bind. A recycled row would otherwise keep the
        // previous item's status colour.
        tv_status.setText(invoiceState);
        tv_status.setTextColor(color);
    }
}
