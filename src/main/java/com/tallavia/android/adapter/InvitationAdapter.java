/*
 * Binds the invitation reward list, where each section header names an invited friend by masked
 * phone number and the rows beneath show coupons. Each coupon row gets a claim button whose look
 * and clickability depend on its type. Its label and amount text depend on its category, with
 * AbsoluteSizeSpan used to size the currency sign or unit apart from the number.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.tallavia.android.R;
import com.tallavia.android.entity.InvitationItem;
import com.tallavia.android.entity.SectionInvitationItem;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseSectionQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.List;

/**
 * 邀请有礼Adapter
 */
public class InvitationAdapter extends BaseSectionQuickAdapter<SectionInvitationItem, BaseViewHolder> {

    public InvitationAdapter(@Nullable List<SectionInvitationItem> data) {
        super(R.layout.item_invitation_coupon, R.layout.item_invitation_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionInvitationItem item, int position) {
        // Only an 11-character header is masked. Its first 3 and last 4 characters are kept, so
        // "13812345678" becomes "138****5678". Any other header leaves the phone text unchanged.
        if (!TextUtils.isEmpty(item.header) && item.header.length() == 11) {
            String mobile = item.header.substring(0, 3) + "****" + item.header.substring(7, 11);
            helper.setText(R.id.tv_phone,"成功邀请好友" + mobile+", 获得奖励");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionInvitationItem bean, int position) {
        // The section wrapper carries its coupon in field t.
        InvitationItem item = bean.t;
        // Type -1 shows the claim label and registers a child click on tv_ok for the list's
        // listener to handle. Any other type shows the claimed label on a grey background with no
        // child click added.
        if (item.getType() == -1) {
            helper.setText(R.id.tv_ok, "领取")
                    .setBackgroundRes(R.id.tv_ok, R.drawable.shape_ed5b55_r15)
                    .addOnClickListener(R.id.tv_ok);
        } else {
            helper.setText(R.id.tv_ok, "已领取")
                    .setBackgroundRes(R.id.tv_ok, R.drawable.shape_999_r15);
        }

        String strType;
        SpannableString money;
        switch (item.getCategory()) {
            // Category 1 is labeled as a merchant coupon when source is 2. The "¥" (index 0 to 1)
            // is drawn at 12sp and the rest at 27sp, so "¥5" splits into "¥" and "5". The
            // condition line is hidden.
            case 1:// 代金券
                strType = (item.getSource() == 2) ? "商家券" : "代金券";
                String strMoney = "¥" + Utils.getMoney(item.getSureMoney());
                helper.setVisible(R.id.tv_cen, false);
                money = new SpannableString(strMoney);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 1, strMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // Shows the reduction amount with the same "¥" sizing as category 1, and the minimum
            // spend from getFull on the condition line.
            case 2:// 满减券
                strType = "满减券";
                strMoney = "¥" + Utils.getMoney(item.getReduce());
                money = new SpannableString(strMoney);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 1, strMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setVisible(R.id.tv_cen, true)
                        .setText(R.id.tv_cen, "满"+Utils.getMoney(item.getFull())+"元可用");
                break;
            // Any category other than 1 or 2 is treated as a discount. For example, a discount of
            // 8.5 gives "8.5折", with "8.5" at 27sp and the unit character at 15sp. The span
            // boundary uses String.valueOf, which matches how the number was concatenated. getFull
            // is shown as the maximum saving.
            default:// 折扣券
                strType = "折扣券";
                strMoney = item.getDiscount() + "折";
                money = new SpannableString(strMoney);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 0, String.valueOf(item.getDiscount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                money.setSpan(new AbsoluteSizeSpan(Res.sp2px(15)), String.valueOf(item.getDiscount()).length(), strMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setVisible(R.id.tv_cen, true)
                        .setText(R.id.tv_cen, "最高优惠"+Utils.getMoney(item.getFull())+"元");
                break;
        }
        helper.setText(R.id.tv_type, strType)
                .setText(R.id.tv_money, money);
    }
}
