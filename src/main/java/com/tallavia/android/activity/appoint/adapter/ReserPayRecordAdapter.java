/*
 * Renders one payment record per ReserPayRecordItem. It shows the begin and end times through
 * TimeUtil.getDate2, the duration, and the total, coupon and actual fees. Each fee goes through
 * Utils.getMoney, is prefixed with "¥", and is passed to formateFee so the currency sign is drawn
 * smaller than the digits.
 */
package com.tallavia.android.activity.appoint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.reserve.ReserPayRecord;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.TwolineView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class ReserPayRecordAdapter extends EasyAdapter<ReserPayRecord.ReserPayRecordItem> {
    public ReserPayRecordAdapter(Context mContext, ArrayList<ReserPayRecord.ReserPayRecordItem> mDatas) {
        super(mContext, mDatas, R.layout.layout_reserpayrecord_item);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder helper, ReserPayRecord.ReserPayRecordItem item, int position) {
        super.updateItem(helper, item, position);
        TextView tvTime = ViewHolder.get(helper.itemView,R.id.tv_time);
        TwolineView tlDuration = ViewHolder.get(helper.itemView,R.id.tl_duration);
        TwolineView tlTotalMoney = ViewHolder.get(helper.itemView,R.id.tl_total_money);
        TwolineView tlCouponMoney = ViewHolder.get(helper.itemView,R.id.tl_coupon_money);
        TwolineView tlActualMoney = ViewHolder.get(helper.itemView,R.id.tl_actual_money);

        // Both times are formatted the same way and joined with " - ".
        tvTime.setText(TimeUtil.getDate2(item.getBeginTime())+" - "+TimeUtil.getDate2(item.getEndTime()));
        tlDuration.setContentValue(item.getDuration());
        // All three fees take the same path, so the total, coupon and actual values line up in
        // style.
        tlTotalMoney.setContentValue(formateFee("¥"+Utils.getMoney(item.getTotalFee())));
        tlCouponMoney.setContentValue(formateFee("¥"+Utils.getMoney(item.getCouponFee())));
        tlActualMoney.setContentValue(formateFee("¥"+Utils.getMoney(item.getActualFee())));
    }

    private Spannable formateFee(String money){
        Spannable spanStr = new SpannableString(money);
        // AbsoluteSizeSpan(10, true) is in dip, so only character 0, the "¥", is drawn at 10dp.
        // The input must be non-empty and start with the symbol, which every caller here ensures.
        spanStr.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanStr;
    }
}
