/*
 * Binds each invoice child item into a row of the lvi_chooseinvoice layout, showing park name,
 * plate, a detail text, creation time and amount paid. EasyAdapter owns the list and calls
 * updateItem for each row after its own binding. The row's select icon is always hidden.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tallavia.android.R;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class InvoiceCostDetailsAdapter extends EasyAdapter<InvoiceHistoryEntity.InvoiceChildItem> {
    public InvoiceCostDetailsAdapter(Context context, ArrayList<InvoiceHistoryEntity.InvoiceChildItem> list) {
        super(context, list, R.layout.lvi_chooseinvoice);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, InvoiceHistoryEntity.InvoiceChildItem bean, int position) {
        super.updateItem(holder, bean, position);
        ImageView iv_select = ViewHolder.get(holder.itemView, R.id.iv_select);
        CSSTextView tv_parkname = ViewHolder.get(holder.itemView, R.id.tv_parkname);
        CSSTextView tv_plateno = ViewHolder.get(holder.itemView, R.id.tv_plateno);
        CSSTextView tv_duration = ViewHolder.get(holder.itemView, R.id.tv_duration);
        CSSTextView tv_starttime = ViewHolder.get(holder.itemView, R.id.tv_starttime);
        CSSTextView tv_money = ViewHolder.get(holder.itemView, R.id.tv_money);

        String carNo = bean.getPlateNo();
        String duration;
        // Order type 2 shows "长租续费." followed by the renting term. Every other type shows the stay
        // length from getHowLong, formatted by Utils.foramtTimeByChinse.
        if (bean.getOrderType() == 2) {
            duration = "长租续费." + bean.getRentingTerm();
        } else {
            duration = Utils.foramtTimeByChinse(bean.getHowLong());
        }
        // "%1s" only sets a minimum width of one, so the amount is inserted without padding; the
        // same applies to the label formats below.
        String money = String.format("¥ %1s", Utils.getMoney(bean.getMoneyPay()));
        iv_select.setVisibility(View.GONE);// 不可以多选
        tv_parkname.setText(bean.getParkName());
        tv_plateno.setText(String.format("%1s%2s", "车牌:", carNo));
        // setTextArrColor receives the exact value string that was placed after the label,
        // together with a colour. Keep each pair of lines in step when changing a label or value:
        // plate, duration and money are all handled this way.
        tv_plateno.setTextArrColor(carNo, Res.getColor(R.color.color_666769));
        tv_duration.setText(String.format("%1s%2s", "详情:", duration));
        tv_duration.setTextArrColor(duration, Res.getColor(R.color.color_666769));
        tv_money.setText(String.format("%1s %2s", "费用: ", money));
        tv_money.setTextArrColor(money, Res.getColor(R.color.app_new_color));
        // The creation time is formatted with two spaces between the date and the time.
        tv_starttime.setText(TimeUtil.dateTimeFormatString(bean.getCreatedDt(), "yyyy-MM-dd  HH:mm:ss"));
    }
}
