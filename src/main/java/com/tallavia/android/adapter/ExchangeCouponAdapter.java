/*
 * Shows coupons that can be bought with points. Each row takes its colour, background and unit
 * from the category, and the exchange button shows the point price. tv_exchange is registered as a
 * child click target, so taps on it go to the adapter's child click handling rather than the row
 * click.
 */
package com.tallavia.android.adapter;

import com.tallavia.android.R;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExchangeCouponAdapter extends BaseQuickAdapter<CouponEntity.CouponEntityItem, BaseViewHolder> {


    /**
     * Working values for the current bind only. Every category branch assigns both before they are
     * read, so nothing carries over from the previous row.
     */
    private int backgroundRes;
    private int tvColor;

    public ExchangeCouponAdapter(ArrayList<CouponEntity.CouponEntityItem> data
    ) {
        super(R.layout.item_integral_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.CouponEntityItem item, int position) {
        helper.addOnClickListener(R.id.tv_exchange);
        CSSTextView tvMoney = helper.getView(R.id.tv_money);
        String textType = "";
        String unit = "";
        // Categories other than 1 and 2, including 4, fall through to the discount branch.
        switch (item.getCategory()) {
            case 1://代金券
                textType = 2 == item.getSource() ? "商家券" : "代金券";
                helper.setVisible(R.id.tv_description, false);
                unit = "¥";
                backgroundRes = R.drawable.icon_integral_item_01;
                tvMoney.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getSureMoney().longValue())));
                tvColor = Res.getColor(R.color.color_ff8421);

                break;
            case 2://满减券
                textType = "满减券";
                helper.setVisible(R.id.tv_description, true);
                unit = "¥";
                helper.setText(R.id.tv_description, String.format("满¥%1s可用", Utils.getMoneys(item.getFull())));
                backgroundRes = R.drawable.icon_integral_item_02;
                tvMoney.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getReduce().longValue())));
                tvColor = Res.getColor(R.color.color_3676FF);
                break;
            default://折扣券
                textType = "折扣券";
                helper.setVisible(R.id.tv_description, true);
                unit = "折";
                helper.setText(R.id.tv_description, String.format("最高优惠¥%1s", Utils.getMoneys(item.getFull())));
                backgroundRes = R.drawable.icon_integral_item_00;
                tvMoney.setText(String.format("%1s%2s", DecimalFormat.getInstance().format(item.getDiscount()), "折"));
                tvColor = Res.getColor(R.color.color_9846FD);
                break;
        }
        tvMoney.setTextColor(tvColor);
        // unit is the sign that the amount text was just built with (¥ or 折), so setTextArrSize
        // gets the same substring that appears in that text.
        tvMoney.setTextArrSize(unit, 12);
        // %1s only sets a minimum width of one, so the score is printed in full; for example, 200
        // gives 200积分兑换 in the colour of the amount.
        helper.setBackgroundRes(R.id.integral_item_bg, backgroundRes)
                .setText(R.id.tv_type, textType)
                .setTextColor(R.id.tv_exchange, tvColor)
                .setText(R.id.tv_exchange, String.format("%1s积分兑换", item.getScore()));
    }
}
