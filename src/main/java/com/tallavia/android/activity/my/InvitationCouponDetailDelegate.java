/*
 * Shows the details of a coupon tied to an invitation item, which the screen receives under the
 * key "data". initWidget first starts an asynchronous cash-detail request using the item's cash
 * ID. It then fills the type label and the styled amount from the invitation item right away. When
 * the request succeeds, updateUI recolours the texts by coupon status, picks the status icon, and
 * fills the validity, usable-park and usable-time lines. If the request fails, nothing more is
 * filled in.
 */
package com.tallavia.android.activity.my;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.InvitationItem;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;

public class InvitationCouponDetailDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_cen)
    TextView mTvCen;
    @Bind(R.id.img_type)
    ImageView mImgType;
    @Bind(R.id.tv_use_time)
    TextView mTvUseTime;
    @Bind(R.id.ll_state)
    LinearLayout mLlState;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Override
    public int getRootLayoutID() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("优惠券详情");

        // The param must be an InvitationItem; if getParam returns null, getCashId throws a
        // NullPointerException.
        InvitationItem invitationItem= (InvitationItem) getActivity().getParam("data");
        UserImpl.
                get().
                getCashDetail(invitationItem.getCashId(), new OnLoadDataListener<CouponEntity>() {
                    @Override
                    public void onSuccess(CouponEntity model) {
                        CouponEntity.CouponEntityItem   couponEntityItem =model.getCashDetail();
                        updateUI(couponEntityItem);
                    }
                    @Override
                    public void onFailure(String message) {
                    }
                });

        String type;
        SpannableString sp;
        // The category picks the label and amount format: 1 is a cash or merchant coupon, 2 is a
        // spend-threshold reduction, and any other value is a discount.
        switch (invitationItem.getCategory()) {
            case 1:
                // Source 2 is labelled a merchant coupon; every other source is labelled a
                // voucher.
                if (invitationItem.getSource()==2){
                    type = "商家券";
                }else {
                    type = "代金券";
                }
                String p = "¥" +  Utils.getMoney(invitationItem.getSureMoney());
                mTvCen.setVisibility(View.GONE);
                sp = new SpannableString(p);
                // The currency sign at index 0 is drawn at 12sp and the digits at 27sp. For
                // example, if getMoney gives "15", p is "¥15" with spans [0,1) and [1,3).
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 1, p.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                type = "满减券";
                p = "¥" + Utils.getMoney(invitationItem.getReduce());
                sp = new SpannableString(p);
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 1, p.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCen.setVisibility(View.VISIBLE);
                // The reduction amount is styled the same way as category 1, and the threshold
                // taken from getFull fills the secondary line.
                mTvCen.setText("满" + Utils.getMoney(invitationItem.getFull()) + "元可用");
                break;
            default:
                type = "折扣券";
                p = invitationItem.getDiscount() + "折";
                sp = new SpannableString(p);
                // The discount digits are drawn at 27sp and the trailing unit character at 15sp.
                // For example, discount 8 gives "8折" with spans [0,1) and [1,2).
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(27)), 0, String.valueOf(invitationItem.getDiscount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(Res.sp2px(15)), String.valueOf(invitationItem.getDiscount()).length(), p.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCen.setVisibility(View.VISIBLE);
                // For discounts the secondary line shows getFull as a maximum saving, not as a
                // spend threshold.
                mTvCen.setText("最高优惠" + Utils.getMoney(invitationItem.getFull()) + "元");
                break;
        }
        mTvType.setText(type);
        mTvMoney.setText(sp);
    }
    /**
     * Called from the network callback with the fetched item. It applies the status styling first,
     * then the validity, park and time lines.
     */
    private void updateUI(CouponEntity.CouponEntityItem couponEntityItem) {
        mImgType.setVisibility(View.VISIBLE);

        // Types 0, 3 and -1 keep the active colours. Type -1 gets the not-taken icon, while 0 and
        // 3 get the not-used icon.
        if (couponEntityItem.getType() == 0 || couponEntityItem.getType() == 3 || couponEntityItem.getType() == -1) {


            mTvName.setTextColor(Res.getColor(R.color.color_333));
            mTvCen.setTextColor(Res.getColor(R.color.color_333));
            mTvType.setTextColor(Res.getColor(R.color.app_new_color));
            mTvMoney.setTextColor(Res.getColor(R.color.app_new_color));

            if (couponEntityItem.getType() == -1) {
                mImgType.setImageResource(R.mipmap.icon_not_take);
            }else {

                mImgType.setImageResource(R.mipmap.icon_not_use);
            }
        } else {

            mTvName.setTextColor(Res.getColor(R.color.color_ccc));
            mTvCen.setTextColor(Res.getColor(R.color.color_ccc));
            mTvType.setTextColor(Res.getColor(R.color.color_ccc));
            mTvMoney.setTextColor(Res.getColor(R.color.color_ccc));
            // Greyed-out states: 1 shows the used icon and 2 the expired icon. Any other value
            // shows the frozen icon and reveals the state row.
            switch (couponEntityItem.getType()) {
                case 1:
                    mImgType.setImageResource(R.mipmap.icon_used);
                    break;
                case 2:
                    mImgType.setImageResource(R.mipmap.icon_out_time);
                    break;
                default:
                    mImgType.setImageResource(R.mipmap.icon_ticket_freeze);
                    mLlState.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // When validity type is 1, type -1 shows a day count starting from the day the coupon is
        // taken. Other types show only the end date.
        if(couponEntityItem.getType()==-1){
            if (1 == couponEntityItem.getCouponValidityType()) {
                mTvTime.setText("·自领取之日" + couponEntityItem.getCouponValidityValue() + "天有效");
            } else {
                String temp = "";
                // An empty end date, or one containing the fixed marker string checked here, is
                // shown as unrestricted. Otherwise the start and end dates are joined as a range.
                if (TextUtils.isEmpty(couponEntityItem.getEndDate()) || couponEntityItem.getEndDate().contains("2200-12-30")) {
                    temp = "·无限制";
                } else {
                    temp = "·" + couponEntityItem.getStartDate() + "至" + couponEntityItem.getEndDate();
                }
                mTvTime.setText(temp);
            }
        }else {
            if (1 == couponEntityItem.getCouponValidityType()) {
                mTvTime.setText("·" + couponEntityItem.getEndDate() + "前有效");
            } else {
                String temp = "";
                if (TextUtils.isEmpty(couponEntityItem.getEndDate()) || couponEntityItem.getEndDate().contains("2200-12-30")) {
                    temp = "·无限制";
                } else {
                    temp = "·" + couponEntityItem.getStartDate() + "至" + couponEntityItem.getEndDate();
                }
                mTvTime.setText(temp);
            }

        }


        if (NullUtils.isNotEmpty(couponEntityItem.getParkName())) {
            StringBuilder stringBuilder = new StringBuilder();
            // Comma-separated park names become one bulleted line each. For example, "A,B" builds
            // "· A\n· B\n", and the delete removes the last newline to leave "· A\n· B".
            for (String name : couponEntityItem.getParkName().split(",")) {
                stringBuilder.append("· ").append(name).append("\n");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            mTvParkName.setText(stringBuilder.toString());
        } else {
            // With no park names, a fixed text is shown saying the coupon works at all marked car
            // parks.
            mTvParkName.setText("·所有具有美天停车标识的车场");
        }

        if (NullUtils.isNotEmpty(couponEntityItem.getTimeInterval())) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each interval becomes a "· start至end" line, and the final newline is trimmed the
            // same way as the park list.
            for (CouponEntity.CouponEntityItem.TimeIntervalBean intervalBean : couponEntityItem.getTimeInterval()) {
                stringBuilder.append("· ").append(intervalBean.getStart() + "至" + intervalBean.getEnd()).append("\n");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            mTvUseTime.setText(stringBuilder.toString());
        } else {
            // An empty interval list is shown as usable all day.
            mTvUseTime.setText("·全天可用");
        }

    }

}
