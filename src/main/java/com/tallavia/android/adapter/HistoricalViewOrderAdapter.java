/*
 * Binds historical parking payment records into list rows showing park name, amount, pay time and
 * a colored payment-channel tag. An order of type 1 shows a duration formatted from milliseconds.
 * Every other type shows separate start and end times, with the date portion passed to the text
 * view's coloring call. The tag's label, text color and background come from a switch on the
 * channel code string.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.OrderDetail;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;

import java.util.List;

/**
 * 历史订单
 */
public class HistoricalViewOrderAdapter extends BaseQuickAdapter<OrderDetail.ParkOrder, BaseViewHolder> {

    public HistoricalViewOrderAdapter(@Nullable List<OrderDetail.ParkOrder> data) {
        super(R.layout.item_historical_payment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.ParkOrder item, int position) {
        // The amount is prefixed with "¥" after Utils.getMoney formatting. Pay time is formatted
        // as year-month-day hour:minute:second.
        helper.setText(R.id.tv_park_name, item.getParkName())
                .setText(R.id.tv_money,"¥"+ Utils.getMoney(item.getTotalMoney()))
                .setText(R.id.tv_pay_time, TimeUtil.getWantDate(item.getPayTime(),"yyyy-MM-dd HH:mm:ss"));

        // getHowLong must hold a number string, because Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric text.
        if (item.getType() == 1) {// 显示时长
            // The two layouts are toggled in both branches, so a recycled row never shows both or
            // neither.
            helper.setVisible(R.id.ll_after, false)
                    .setVisible(R.id.ll_pre, true)
                    .setText(R.id.tv_howlong, foramtTimeByChinse(Long.parseLong(item.getHowLong())));
        } else {// 显示开始和结束时间
            helper.setVisible(R.id.ll_after, true)
                    .setVisible(R.id.ll_pre, false);

            String strStart = TimeUtil.getWantDate(item.getStartDate(),"yyyy-MM-dd HH:mm:ss");
            CSSTextView tvStartTime = helper.getView(R.id.tv_start_time);
            // The %1s and %2s widths are only minimums. For the label and a normal date string
            // they add no padding, so the result is the label followed by the date.
            tvStartTime.setText(String.format("%1s%2s", "开始:  ", strStart));
            tvStartTime.setTextArrColor(strStart, Res.getColor(R.color.color_919397));

            String strEnd = TimeUtil.getWantDate(item.getEndDate(),"yyyy-MM-dd HH:mm:ss");
            CSSTextView tvEndTime = helper.getView(R.id.tv_end_time);
            tvEndTime.setText(String.format("%1s%2s", "结束:  ", strEnd));
            tvEndTime.setTextArrColor(strEnd, Res.getColor(R.color.color_919397));
        }
        setPayTypes(helper.getView(R.id.tv_types), item.getPayChannel());
    }

    /**
     * Starts with the default blue color and background. A matched code overrides the label and
     * usually the color and background. "20" keeps the default background, and "50" keeps both
     * default color and background.
     */
    private void setPayTypes(TextView tvType, String payChannel) {
        // With no channel the tag is hidden and left unstyled.
        if (TextUtils.isEmpty(payChannel)) {
            tvType.setVisibility(View.GONE);
            return ;
        }
        String strType = null;
        int color = Res.getColor(R.color.color_3676FF);
        int resId = R.drawable.shape_1a36b0ff_r2;

        switch (payChannel) {
            case "40":
                strType = "现金";
                color = Res.getColor(R.color.color_9846FD);
                resId = R.drawable.shape_1a9846fd_r2;
                break;
            case "20":
                strType = "支付宝";
                color = Res.getColor(R.color.color_36B0FF);
                break;
            // Codes "0" and "10" produce the same label, color and background.
            case "0":
                strType = "微信";
                color = Res.getColor(R.color.color_00D17E);
                resId = R.drawable.shape_1a00d17e_r2;
                break;
            case "10":
                strType = "微信";
                color = Res.getColor(R.color.color_00D17E);
                resId = R.drawable.shape_1a00d17e_r2;
                break;
            case "30":
                strType = "余额";
                color = Res.getColor(R.color.color_3676FF);
                resId = R.drawable.shape_1a3676ff_r2;
                break;
            case "7":
                strType = "优惠券";
                color = Res.getColor(R.color.color_FF5236);
                resId = R.drawable.shape_1aff5236_r2;
                break;
            case "50":
                strType = "储值卡";
                break;
        }

        // A code not listed in the switch leaves strType null, so the tag is hidden even though
        // its text and colors are still set.
        tvType.setVisibility(NullUtils.isNotEmpty(strType) ? View.VISIBLE : View.GONE);
        tvType.setText( strType);
        tvType.setTextColor(color);
        tvType.setBackgroundResource(resId);
    }

    /**
     * Converts milliseconds to days, hours and minutes, and skips any part that is zero. For
     * example, 90061000 gives day 1, hour 25-24=1 and minute 1501-1440-60=1, which becomes
     * "1天1小时1分钟". Seconds are dropped, so any value under 60000 returns an empty string.
     */
    private String foramtTimeByChinse(long note) {// 格式化时长
        long day = note / (24 * 60 * 60 * 1000);
        long hour = (note / (60 * 60 * 1000) - day * 24);
        long min = ((note / (60 * 1000)) - day * 24 * 60 - hour * 60);

        StringBuffer time = new StringBuffer();
        if (day > 0)
            time.append(day).append("天");

        if (hour > 0)
            time.append(hour).append("小时");

        if (min > 0)
            time.append(min).append("分钟");
        return time.toString();
    }
}
