/*
 * Fills the coupon detail screen from the coupon item the hosting activity passed under "data".
 * initWidget styles the screen by the item's category. For an item with a nonzero score it formats
 * validity, usage hours and parking lots from that item at once; otherwise it requests the full
 * detail by id and formats the server's copy in updateUI when the reply arrives. setViewColor
 * tints the four title views and the status text with one colour and icon set per category.
 */
package com.tallavia.android.activity.my;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;

import java.text.DecimalFormat;
import java.util.List;

public class CouponDetailDelegate extends ViewDelegate {

    @Bind(R.id.ba_head)
    HeadTitleView mTvTitle;
    @Bind(R.id.layout_offer_details)
    LinearLayout offerDetailsView;
    @Bind(R.id.layout_view)
    RelativeLayout layout;

    @Bind(R.id.tv_money)
    CSSTextView mTvCSSMoney;
    @Bind(R.id.tv_name_type)
    TextView mTvType;
    @Bind(R.id.tv_valid)
    TextView mTvValid;
    @Bind(R.id.img_coupon_icon)
    ImageView couponIcon;
    @Bind(R.id.img_type)
    ImageView mImgType;
    @Bind(R.id.tv_valid_time)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView mTvUseTime;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Bind(R.id.tv_coupon_status)
    TextView mLlState;
    /**
     * setViewColor treats index 0 as first, index 2 as last and any other index as a middle entry,
     * so the order of these ids decides each title's icon.
     */
    @Bind({R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4})
    List<TextView> viewList;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("优惠券详情");
        // The cast assumes a CouponEntityItem was stored under "data", as CouponViewDelegate does
        // on a row tap; any other type fails here with a ClassCastException.
        CouponEntity.CouponEntityItem itemDatas = (CouponEntity.CouponEntityItem) getActivity().getParam("data");
        // A nonzero score takes the local path with isMYdetail true. A zero score shows the type
        // mark and leaves the date, time and parking texts to the detail request below.
        if (itemDatas.getScore() != 0) {
            mImgType.setVisibility(View.GONE);
            updateUI(itemDatas, true);
        } else {
            mImgType.setVisibility(View.VISIBLE);
            // Types 0 and 3 keep whatever image the layout gives the mark. Any type above 3 or
            // below 0 gets the default mark and also shows the status text.
            switch (itemDatas.getType()) {
                case 0:
                    break;
                case 1:
                    mImgType.setImageResource(R.mipmap.icon_coupon_mark_01);
                    break;
                case 2:
                    mImgType.setImageResource(R.mipmap.icon_coupon_mark_02);
                    break;
                case 3:
                    break;
                default:
                    mImgType.setImageResource(R.mipmap.icon_coupon_mark_00);
                    mLlState.setVisibility(View.VISIBLE);
            }
            // intValue unboxes the id, so a null id throws here. On success the server's item, not
            // the passed one, fills the texts; onFailure fills nothing, so those texts keep their
            // layout values.
            UserImpl.get().getCashDetail(itemDatas.getId().intValue(), new OnLoadDataListener<CouponEntity>() {
                @Override
                public void onSuccess(CouponEntity data) {
                    CouponEntity.CouponEntityItem item = data.getCashDetail();
                    updateUI(item, false);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        // Every branch of the category switch assigns all three resources, so none of them reaches
        // setBackgroundResource as zero.
        int icon = 0, background = 0, typebackground = 0;
        String str = "";

        // Category 2 is an amount off above a threshold, 4 a free coupon, 1 a fixed sum, and any
        // other value a discount rate. In each case, source 1 selects the kind's own label and any
        // other source the merchant-coupon label.
        switch (itemDatas.getCategory()) {
            case 2:
                str = itemDatas.getSource() == 1 ? "满减券" : "商家券";
                long reduce = itemDatas.getReduce().longValue();
                String strMoneys = Utils.getMoneys(reduce);
                // %1s only sets a minimum width of one, so sign and amount join without padding.
                // setTextArrSize gets the same sign, so the substring it targets is present in the
                // text.
                mTvCSSMoney.setText(String.format("%1s%2s", "¥", strMoneys));
                mTvCSSMoney.setTextArrSize("¥", 10);
                mTvValid.setText(String.format("满¥%1s可用", Utils.getMoneys(itemDatas.getFull())));
                icon = R.mipmap.icon_coupon_ic_00;
                background = R.mipmap.icon_coupon_ic_00_0;
                typebackground = R.drawable.app_new_coupon_00;
                break;
            case 4:
                str = itemDatas.getSource() == 1 ? "全额抵扣券" : "商家券";
                mTvCSSMoney.setText("免费");
                mTvValid.setVisibility(View.GONE);
                typebackground = R.drawable.app_new_coupon_03;
                icon = R.mipmap.icon_coupon_ic_03;
                background = R.mipmap.icon_coupon_ic_03_3;
                break;
            case 1:
                str = itemDatas.getSource() == 1 ? "代金券" : "商家券";
                mTvValid.setVisibility(View.GONE);
                long money = itemDatas.getSureMoney().longValue();
                String strMoney = Utils.getMoneys(money);
                mTvCSSMoney.setText(String.format("%1s%2s", "¥", strMoney));
                mTvCSSMoney.setTextArrSize("¥", 10);
                background = R.mipmap.icon_coupon_ic_01_1;
                typebackground = R.drawable.app_new_coupon_01;
                icon = R.mipmap.icon_coupon_ic_01;
                break;
            default:
                str = itemDatas.getSource() == 1 ? "折扣券" : "商家券";
                // The rate uses the default locale's number format, so 8.5 prints as 8.5 where the
                // decimal mark is a point, followed by the discount character. The next line shows
                // the cap taken from getFull.
                mTvCSSMoney.setText(String.format("%1s%2s", DecimalFormat.getInstance().format(itemDatas.getDiscount()), "折"));
                mTvCSSMoney.setTextArrSize("折", 10);
                mTvValid.setText(String.format("最高优惠¥%1s", Utils.getMoneys(itemDatas.getFull())));
                typebackground = R.drawable.app_new_coupon_02;
                background = R.mipmap.icon_coupon_ic_02_2;
                icon = R.mipmap.icon_coupon_ic_02;
                break;
        }
        // setViewColor's default case also means discount, so an unlisted category gets matching
        // colours and backgrounds.
        setViewColor(itemDatas.getCategory());
        couponIcon.setBackgroundResource(icon);
        layout.setBackgroundResource(background);
        this.offerDetailsView.setBackgroundResource(typebackground);
        mTvType.setText(str);
    }

    /**
     * 更新UI数据
     */
    private void updateUI(CouponEntity.CouponEntityItem item, boolean isMYdetail) {
        // isMYdetail only changes the wording for validity type 1. True, used for items with a
        // score, gives a day count from receipt; false, used for the server's item, gives
        // valid-before-end-date. Other types read the same either way.
        StringBuilder builder = new StringBuilder();
        if (isMYdetail) {
            if (1 == item.getCouponValidityType()) {
                builder.append(String.format("自领取之日%1s天有效", item.getCouponValidityValue()));
            } else {
                // TextUtils.isEmpty accepts null and || stops before contains. A null end date
                // therefore shows permanent validity instead of throwing, and so does an end date
                // containing that fixed date.
                if (TextUtils.isEmpty(item.getEndDate()) || item.getEndDate().contains("2200-12-30")) {
                    builder.append("永久有效");
                } else {
                    builder.append(String.format("%1s至%2s", item.getStartDate(), item.getEndDate()));
                }
            }
        } else {
            if (1 == item.getCouponValidityType()) {
                builder.append(String.format("%1s前有效", item.getEndDate()));
            } else {
                if (TextUtils.isEmpty(item.getEndDate()) || item.getEndDate().contains("2200-12-30")) {
                    builder.append("永久有效");
                } else {
                    builder.append(String.format("%1s至%2s", item.getStartDate(), item.getEndDate()));
                }
            }
        }

        tvDate.setText(String.format("%1s", builder.toString()));

        builder.delete(0, builder.length());
        if (NullUtils.isNotEmpty(item.getTimeInterval())) {
            // Each interval becomes start至end. When NullUtils reports the list empty, the text is
            // 全天, all day.
            for (CouponEntity.CouponEntityItem.TimeIntervalBean bean : item.getTimeInterval()) {
                builder.append(bean.getStart() + "至" + bean.getEnd());
            }

        } else {
            builder.append("全天");
        }
        mTvUseTime.setText(String.format("%1s", builder.toString()));

        builder.delete(0, builder.length());
        if (NullUtils.isNotEmpty(item.getParkName())) {
            // Example: "A,B" becomes A and B on separate lines with a trailing line break. An
            // empty name shows a fixed fallback text instead.
            String[] s = item.getParkName().split(",");
            for (String str : s) {
                builder.append(str);
                builder.append("\n");
            }
        } else {
            builder.append("所有具有示例泊车标识的车场");
        }
        mTvParkName.setText(builder.toString());
        builder.delete(0, builder.length());
    }

    /**
     * Colour follows the category: 2 blue, 1 orange, 4 the free colour, anything else purple. The
     * status text gets the same colour, set again on each pass of the loop.
     */
    private void setViewColor(int type) {

        Drawable d_coupon_icon_all_0 = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_00_0_0);
        Drawable d_coupon_icon_all_2 = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_00_0_1);
        Drawable d_coupon_icon_all_3 = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_00_0_2);

        Drawable suerMoney_left = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_01_1_1);
        Drawable suerMoney_center = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_01_1_0);
        Drawable suerMoney_right = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_01_1_2);

        Drawable suerDiscount_left = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_02_2_0);
        Drawable suerDiscount_center = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_02_2_1);
        Drawable suerDiscount_right = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_02_2_2);

        Drawable suerFree_left = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_03_3_0);
        Drawable suerFree_center = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_03_3_1);
        Drawable suerFree_right = getActivity().getResources().getDrawable(R.mipmap.icon_coupon_ic_03_3_2);


        int orange = Res.getColor(R.color.color_ff8421);
        int blue = Res.getColor(R.color.color_3676FF);
        int purple = Res.getColor(R.color.color_9846FD);
        int free = Res.getColor(R.color.color_A45B25);

        for (int i = 0; i < viewList.size(); i++) {
            Drawable drawable;
            TextView textView = viewList.get(i);
            textView.setCompoundDrawablePadding(Res.dp2px(10));

            switch (type) {
                case 2:
                    // For category 2 with four titles, index 0 gets ic_00_0_0, indexes 1 and 3 get
                    // ic_00_0_1 and index 2 gets ic_00_0_2. The other categories follow the same
                    // left, middle, right pattern with their own images.
                    drawable = i == 0 ? d_coupon_icon_all_0 : i == 2 ? d_coupon_icon_all_3 : d_coupon_icon_all_2;
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(blue);
                    mLlState.setTextColor(blue);
                    break;
                case 1:
                    drawable = i == 0 ? suerMoney_left : i == 2 ? suerMoney_right : suerMoney_center;
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(orange);
                    mLlState.setTextColor(orange);
                    break;
                case 4:
                    drawable = i == 0 ? suerFree_left : i == 2 ? suerFree_right : suerFree_center;
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(free);
                    mLlState.setTextColor(free);
                    break;
                default:
                    drawable = i == 0 ? suerDiscount_left : i == 2 ? suerDiscount_right : suerDiscount_center;
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(purple);
                    mLlState.setTextColor(purple);
            }
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_coupon_detail;
    }

}
