/*
 * Renders coupon items into item_activity_ticket rows. The item's category picks the type label
 * and the amount text, and each numeric part is passed to the CSSTextView's setTextArrSize with
 * 22.
 */
package com.tallavia.android.adapter.ticket;

import com.tallavia.android.R;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 活动券适配器
 */

public class ActivityTicketAdapter extends BaseQuickAdapter<HomeCashCoupon.HomeCashCouponItem, BaseViewHolder> {
    public ActivityTicketAdapter( List<HomeCashCoupon.HomeCashCouponItem> ticketList) {
        super(R.layout.item_activity_ticket, ticketList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCashCoupon.HomeCashCouponItem item, int position) {


        CSSTextView tv_money = helper.getView(R.id.tv_money);
        String type;
        int category = item.getCategory();
        // Category 1 shows the getNumber amount, 2 shows the full and reduce amounts, and 4 shows
        // fixed text; any other value, such as 0 or 3, falls to the discount layout.
        switch (category) {
            case 1:
                type = "代金券";
                // Source 2 changes only the label of a category-1 coupon; its amount text stays
                // the same.
                if (item.getSource()==2){
                    type = "商家券";
                }
               String totalMoney =  String.format("%1s",item.getNumber());
                tv_money.setText(String.format("¥%1s", totalMoney));
                tv_money.setTextArrSize(totalMoney, 22);
                break;
            case 2:
                type = "满减券";
                String fullMoney = Utils.getMoneys(item.getFull());
                String reduceMoney = Utils.getMoneys(item.getReduce());
                tv_money.setText(String.format("满¥%1s减¥%2s", fullMoney, reduceMoney));
                tv_money.setTextArrSize(fullMoney, 22);
                tv_money.setTextArrSize(reduceMoney, 22);
                break;
            case 4:
                type = "免费";
                // Only this case calls no setTextArrSize, since no number is shown.
                tv_money.setText("全额抵扣券");
                break;
            default:
                type = "折扣券";
                // Uses the default-locale number format, which drops a zero fraction: 8.5 prints
                // "8.5" and 8.0 prints "8".
                String discount = DecimalFormat.getInstance().format(item.getDiscount());
                tv_money.setText(String.format("%1s折", discount));
                tv_money.setTextArrSize(discount, 22);
                break;
        }
        // The count shows as "X" plus getCnt, e.g. 3 gives "X3".
        helper
                .setText(R.id.tv_type, type)
                .setText(R.id.tv_number, String.format("X%1s", item.getCnt()));
    }
}
