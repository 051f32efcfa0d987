/*
 * Renders the coupons offered for an order. It uses the same category and type switches as the
 * plain coupon list, plus a selected state. rl_data mirrors the item's isChoose flag, so showing a
 * new choice takes updating that flag and rebinding the row.
 */
package com.tallavia.android.adapter;

import android.widget.RelativeLayout;

import com.tallavia.android.R;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class CouponOrderChooseAdapter extends BaseQuickAdapter<CouponEntity.CouponEntityItem, BaseViewHolder> {


    public CouponOrderChooseAdapter(ArrayList<CouponEntity.CouponEntityItem> data) {
        super(R.layout.item_coupon_order_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.CouponEntityItem item, int position) {
        RelativeLayout relativeData = helper.getView(R.id.rl_data);
        relativeData.setSelected(item.isChoose());

        CSSTextView cssSText = helper.getView(R.id.tv_money);
        String type;
        int bg = R.mipmap.icon_coupon_ic_00_0;
        int icon = R.mipmap.icon_coupon_ic_00;
        switch (item.getCategory()) {
            case 1://代金券
                // Only the voucher category looks at source here, and the test runs the other way
                // from the plain list. Source 2 gives the merchant label, and every other source
                // gives the voucher label.
                type = 2 == item.getSource() ? "商家券" : "代金券";
                cssSText.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getSureMoney().longValue())));
                cssSText.setTextArrSize("¥", 10);
                helper.setVisible(R.id.tv_valid, false);
                bg = R.mipmap.icon_coupon_ic_01_1;
                icon = R.mipmap.icon_coupon_ic_01;
                break;
            case 2://满减券
                // Category 2, category 4 and the discount default all use fixed labels whatever
                // the source.
                type = "满减券" ;
                cssSText.setText(String.format("%1s%2s", "¥", Utils.getMoneys(item.getReduce().longValue())));
                cssSText.setTextArrSize("¥", 10);
                // Condition texts here put 元 after the amount, where the plain coupon list puts ¥
                // before it.
                String name = "满"+Utils.getMoneys(item.getFull())+"元可用";
                helper.setVisible(R.id.tv_valid, true).setText(R.id.tv_valid, name);
                break;
            case 4://免费券
                type = "全额抵扣券";
                cssSText.setText("免费");
                helper.setVisible(R.id.tv_valid, false);
                bg = R.mipmap.icon_coupon_ic_03_3;
                icon = R.mipmap.icon_coupon_ic_03;
                break;
            default://折扣券
                // The discount uses its plain string form rather than DecimalFormat, and the same
                // value also prefixes the label. For example, a discount of 8.5 gives 8.5折 and the
                // label 8.5折扣券.
                String discount = item.getDiscount()+"";
                type = item.getDiscount()+"折扣券";
                cssSText.setText(String.format("%1s%2s", discount, "折"));
                cssSText.setTextArrSize("折", 10);
                String mDiscountName = "最高优惠"+Utils.getMoneys(item.getFull())+"元";
                helper.setVisible(R.id.tv_valid, true).setText(R.id.tv_valid, mDiscountName);
                bg = R.mipmap.icon_coupon_ic_02_2;
                icon = R.mipmap.icon_coupon_ic_02;
                break;

        }
        // status mark: hidden for types 0 and 3
        boolean isValid = true;
        // Types 0 and 3 keep mark 0 and have their status view hidden. Types 1 and 2 have their
        // own marks, and all other types fall back to mark_00.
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
