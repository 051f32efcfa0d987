/*
 * Renders a user's coupon list. A switch on the category picks the label, the amount text, the
 * condition line, and the background and icon images. A second switch on the type picks the status
 * mark. Both results are applied in one helper chain at the end of convert.
 */
package com.tallavia.android.adapter;

import com.tallavia.android.R;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity.CouponEntityItem, BaseViewHolder> {

    public CouponAdapter(ArrayList<CouponEntity.CouponEntityItem> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.CouponEntityItem item, int position) {
        CSSTextView cssSText = helper.getView(R.id.tv_money);
        String type;
        // These defaults survive only for category 2, since every other branch replaces both.
        int bg = R.mipmap.icon_coupon_ic_00_0;
        int icon = R.mipmap.icon_coupon_ic_00;
        switch (item.getCategory()) {
            case 1://代金券
                // Source 1 gets the category's own label; any other source is labeled as a
                // merchant coupon.
                type = 1 == item.getSource() ? "代金券" : "商家券";
                cssSText.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getSureMoney().longValue())));
                cssSText.setTextArrSize("¥", 10);
                // tv_valid is shown or hidden in every branch, because a recycled row may still
                // carry the condition text of an earlier coupon.
                helper.setVisible(R.id.tv_valid, false);
                bg = R.mipmap.icon_coupon_ic_01_1;
                icon = R.mipmap.icon_coupon_ic_01;
                break;
            case 2://满减券
                type = 1 == item.getSource() ? "满减券" : "商家券";
                cssSText.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getReduce().longValue())));
                cssSText.setTextArrSize("¥", 10);
                String name = String.format("满¥%1s可用", Utils.getMoneys(item.getFull()));
                helper.setVisible(R.id.tv_valid, true).setText(R.id.tv_valid, name);
                break;
            case 4://免费券
                type = 1 == item.getSource() ? "全额抵扣券" : "商家券";
                cssSText.setText("免费");
                helper.setVisible(R.id.tv_valid, false);
                bg = R.mipmap.icon_coupon_ic_03_3;
                icon = R.mipmap.icon_coupon_ic_03;
                break;
            // Any category other than 1, 2 and 4 is drawn as a discount coupon.
            default://折扣券
                type = 1 == item.getSource() ? "折扣券" : "商家券";
                // DecimalFormat.getInstance() uses the default locale's number format, which drops
                // trailing zeros. A discount of 8.0 therefore shows as 8折, and 8.5 as 8.5折.
                cssSText.setText(String.format("%1s%2s", DecimalFormat.getInstance().format(item.getDiscount()), "折"));
                cssSText.setTextArrSize("折", 10);
                String mDiscountName = String.format("最高优惠¥%1s", Utils.getMoneys(item.getFull()));
                helper.setVisible(R.id.tv_valid, true).setText(R.id.tv_valid, mDiscountName);
                bg = R.mipmap.icon_coupon_ic_02_2;
                icon = R.mipmap.icon_coupon_ic_02;
                break;

        }
        // status mark: hidden for types 0 and 3
        boolean isValid = true;
        // No image is chosen for types 0 and 3, so mark stays 0. Types 1 and 2 get their own
        // images, and every other type gets mark_00.
        int mark = 0;
        switch (item.getType()) {
            case 0:
            case 3:
                isValid = false;
                break;
            case 1:
                mark = R.mipmap.icon_coupon_mark_01;
                break;
            case 2:
                mark = R.mipmap.icon_coupon_mark_02;
                break;
            default:
                mark = R.mipmap.icon_coupon_mark_00;
                break;
        }
        helper.setText(R.id.tv_name_type, type)
                .setVisible(R.id.img_coupon_status, isValid)
                .setBackgroundRes(R.id.img_coupon_status, mark)
                .setBackgroundRes(R.id.img_coupon_icon, icon)
                .setBackgroundRes(R.id.layout_view, bg);
    }
}
