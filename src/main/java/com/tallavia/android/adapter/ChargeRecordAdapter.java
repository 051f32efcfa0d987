/*
 * Binds each charging record into the item_parking row. It hides the pay button and fills in the
 * park name, a time line, the parking item number and the fee. Each value line is a label followed
 * by a value, and the value part is passed with a colour to CSSTextView.setTextArrColor.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargeRecordBean;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.List;

public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecordBean, BaseViewHolder> {

    private int color919397 = Res.getColor(R.color.color_919397);
    private int colorFF8421 = Res.getColor(R.color.color_ff8421);

    public ChargeRecordAdapter(@Nullable List<ChargeRecordBean> data) {
        super(R.layout.item_parking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordBean item, int positon) {
        TextView parkingNameView = ViewHolder.get(helper.itemView, R.id.parking_name_view);
        CSSTextView startTimeView = ViewHolder.get(helper.itemView, R.id.start_time_view);
        CSSTextView endTimeView = ViewHolder.get(helper.itemView, R.id.end_time_view);
        CSSTextView moneyView = ViewHolder.get(helper.itemView, R.id.money_view);
        // The pay button in item_parking is hidden for every charging record.
        helper.setVisible(R.id.pay_btn,false);
        parkingNameView.setText(item.getParkName());
        // Only the end time is shown, formatted by TimeUtil.getYYMMDDHHMMSS, and it goes into the
        // view with id start_time_view.
        String endTime = TimeUtil.getYYMMDDHHMMSS(item.getEndTime());
        startTimeView.setText(String.format("%1s%2s", "时间:  ", endTime));
        startTimeView.setTextArrColor(endTime, color919397);
        endTimeView.setText(String.format("%1s%2s", "车位:  ", item.getParkItemNo()));
        endTimeView.setTextArrColor(item.getParkItemNo(), color919397);
        // Utils.getMoney formats the amount and ¥ is put in front; that same money string is then
        // coloured with colorFF8421.
        String money = String.format("¥%1s", Utils.getMoney(item.getMoney()));
        moneyView.setText(String.format("%1s%2s", "费用:  ", money));
        moneyView.setTextArrColor(money,  colorFF8421);
    }
}
