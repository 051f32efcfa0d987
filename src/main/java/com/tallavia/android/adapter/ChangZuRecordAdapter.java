/*
 * Binds each past long-rent record into a list row, choosing the layout by whether the record
 * carries a car order. Without one, the row shows the closed long-rent order: park name, amount
 * per term, a payment icon and one plate, with the validity, space-count and extra plate and
 * parking views hidden. With one, it shows the combo name, validity period, space count and up to
 * two plates inline, with any further plates in an expandable grid and further parking names in an
 * expandable list. setPlateNoColour styles every plate view, the two getPayDrawableRight overloads
 * pick the payment icon, and the expand state is kept on the order bean.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChangZuRecord;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @desc 往期记录列表adapter
 */
public class ChangZuRecordAdapter extends EasyAdapter<ChangZuRecord> {

    private int color919397 = Res.getColor(R.color.color_919397);
    private int colorFF8421 = Res.getColor(R.color.color_ff8421);

    /**
     * Each row is inflated from R.layout.lvi_changzu_record, and EasyAdapter binds rows from the
     * list passed in here.
     */
    public ChangZuRecordAdapter(Context context, ArrayList<ChangZuRecord> data) {
        super(context, data, R.layout.lvi_changzu_record);
    }

    @Override
    public void updateItem(final RecyclerView.ViewHolder holder, final  ChangZuRecord bean,  int position) {
        // Views are looked up and their visibility is set on every bind because RecyclerView
        // reuses holders; a view left untouched keeps whatever an earlier record set on it.
        super.updateItem(holder, bean, position);
        LinearLayout morePlateLayout = ViewHolder.get(holder.itemView, R.id.more_parking_name_layout);
        LinearLayout plateNoLayout = ViewHolder.get(holder.itemView, R.id.more_plate_no_layout);
        LinearLayout morePlateContainer = ViewHolder.get(holder.itemView, R.id.more_plate_no_parent_layout);
        LinearLayout validPeriodLayout = ViewHolder.get(holder.itemView, R.id.valid_period_layout);
        RelativeLayout parkingNumLayout = ViewHolder.get(holder.itemView, R.id.parking_spaces_count_layout);
        View parkingNumLine = ViewHolder.get(holder.itemView, R.id.parking_spaces_count_line);
        View payLayout = ViewHolder.get(holder.itemView, R.id.live_pay);

        TextView parkingNameView = ViewHolder.get(holder.itemView, R.id.txv_parking_name);
        TextView morePlateTipsView = ViewHolder.get(holder.itemView, R.id.txv_more_parking_name_tips);
        ImageView morePlateImageView = ViewHolder.get(holder.itemView, R.id.img_more_parking_name);

        TextView plateNoView = ViewHolder.get(holder.itemView, R.id.txv_plate_no);//车牌号1
        TextView plateNoTwoView = ViewHolder.get(holder.itemView, R.id.txv_plate_no_two);//车牌号2
        TextView morePlateOneView = ViewHolder.get(holder.itemView, R.id.txv_more_plate_tips);
        ImageView morePlateImgOneView = ViewHolder.get(holder.itemView, R.id.img_more_plate_no);

        TextView parkingNumView = ViewHolder.get(holder.itemView, R.id.txv_long_rent_count);
        TextView startTimeView = ViewHolder.get(holder.itemView, R.id.txv_start_datetime);
        TextView endTimeView = ViewHolder.get(holder.itemView, R.id.txv_end_datetime);
        TextView payModeView = ViewHolder.get(holder.itemView, R.id.txv_pattern_payment);
        TextView payTimeView = ViewHolder.get(holder.itemView, R.id.txv_payment_time);//支付时间
        // The pay time is shown for both kinds of record; everything below depends on which order
        // the bean carries.
        payTimeView.setText(bean.getPayTime());
        // A missing car order means the row describes a closed long-rent order, so
        // getLongRentOrderVo() is expected to be non-null here. The validity, space-count and pay
        // views and all extra plate and parking views are hidden, and only the first plate view is
        // shown.
        if (bean.getResponseCarOrderVo() == null) {
            ChangZuRecord.CloseLongRentOrder closeLongRentOrder = bean.getLongRentOrderVo();
            validPeriodLayout.setVisibility(View.GONE);
            parkingNumLayout.setVisibility(View.GONE);
            parkingNumLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            plateNoView.setVisibility(View.VISIBLE);
            plateNoTwoView.setVisibility(View.GONE);
            morePlateImgOneView.setVisibility(View.GONE);
            morePlateOneView.setVisibility(View.GONE);
            morePlateContainer.setVisibility(View.GONE);
            plateNoLayout.setVisibility(View.GONE);
            morePlateLayout.setVisibility(View.GONE);
            morePlateTipsView.setVisibility(View.GONE);
            morePlateImageView.setVisibility(View.GONE);
            parkingNameView.setText(closeLongRentOrder.getParkName());
            // The amount goes through intValue(), which drops any fraction, before
            // Utils.formatMoney formats it. %1s only sets a minimum width of 1, so it acts like
            // %s, and the text reads ￥, the formatted amount, '/', then getRentingTerm().
            payModeView.setText(String.format("￥%1s", Utils.formatMoney(closeLongRentOrder.getAmount().intValue()))+ "/" + closeLongRentOrder.getRentingTerm());
            // A null channel falls back to 2, which picks icon_wechat. Because the ternary mixes
            // the boxed channel with an int literal, its result is an int, so the int overload of
            // getPayDrawableRight is called.
            payModeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getPayDrawableRight(closeLongRentOrder.getChannel() != null ? closeLongRentOrder.getChannel() : 2), null);
            setPlateNoColour(plateNoView, closeLongRentOrder.getPlateNoColour(), closeLongRentOrder.getPlateNo());
        } else {
            final ChangZuRecord.CarOrder carOrder = bean.getResponseCarOrderVo();
            validPeriodLayout.setVisibility(View.VISIBLE);
            parkingNumLayout.setVisibility(View.VISIBLE);
            parkingNumLine.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            payModeView.setText(carOrder.getComboName());
            payModeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getPayDrawableRight(carOrder.getPayType()), null);
            // Leaves a 10dp gap between the combo name and the payment icon.
            payModeView.setCompoundDrawablePadding(Res.dp2px(10));
            startTimeView.setText(carOrder.getStartTime());
            endTimeView.setText(carOrder.getEndTime());
            // %2s right-aligns '个' in a width of two, so a space count of 3 becomes '3 个'.
            parkingNumView.setText(String.format("%1s%2s", carOrder.getTruckSpace(), "个"));//个数
            //车牌号
            if (carOrder.getPlateNoInfos() != null && carOrder.getPlateNoInfos().size() > 0) {
                // One plate uses only plateNoView, two plates add plateNoTwoView, and three or
                // more also build an expandable grid of extra plates.
                int plateSize = carOrder.getPlateNoInfos().size();
                plateNoView.setVisibility(View.VISIBLE);
                if (plateSize == 1) {
                    plateNoLayout.setVisibility(View.GONE);
                    morePlateImgOneView.setVisibility(View.GONE);
                    morePlateOneView.setVisibility(View.GONE);
                    plateNoTwoView.setVisibility(View.GONE);
                    setPlateNoColour(plateNoView, carOrder.getPlateNoInfos().get(0).getColour(), carOrder.getPlateNoInfos().get(0).getPlateNo());
                } else if (plateSize == 2) {
                    plateNoLayout.setVisibility(View.GONE);
                    morePlateImgOneView.setVisibility(View.GONE);
                    morePlateOneView.setVisibility(View.GONE);
                    plateNoTwoView.setVisibility(View.VISIBLE);
                    setPlateNoColour(plateNoView, carOrder.getPlateNoInfos().get(0).getColour(), carOrder.getPlateNoInfos().get(0).getPlateNo());
                    setPlateNoColour(plateNoTwoView, carOrder.getPlateNoInfos().get(1).getColour(), carOrder.getPlateNoInfos().get(1).getPlateNo());
                } else if (plateSize > 2) {
                    // The grid is rebuilt from scratch on each bind, so old rows are removed
                    // first; otherwise a reused holder would collect rows from every record it has
                    // shown.
                    plateNoLayout.removeAllViews();
                    plateNoLayout.setVisibility(View.VISIBLE);
                    morePlateImgOneView.setVisibility(View.VISIBLE);
                    // The icon, the collapsed hint and the grid visibility are all derived from
                    // isShowMorePlate(). The flag lives on the order bean, so the expanded state
                    // survives scrolling and rebinding.
                    morePlateImgOneView.setImageResource(carOrder.isShowMorePlate() ? R.mipmap.icon_longrent_up : R.mipmap.icon_longrent_down);
                    morePlateOneView.setVisibility(carOrder.isShowMorePlate() ? View.GONE : View.VISIBLE);
                    morePlateContainer.setVisibility(carOrder.isShowMorePlate() ? View.VISIBLE : View.GONE);
                    plateNoTwoView.setVisibility(View.VISIBLE);
                    setPlateNoColour(plateNoView, carOrder.getPlateNoInfos().get(0).getColour(), carOrder.getPlateNoInfos().get(0).getPlateNo());
                    setPlateNoColour(plateNoTwoView, carOrder.getPlateNoInfos().get(1).getColour(), carOrder.getPlateNoInfos().get(1).getPlateNo());
                    // Starts null, but the loop's first index is 1 (odd), so a row is always
                    // created before an even index adds a plate to it.
                    LinearLayout mParentLayout = null;
                    TextView mTextView;
                    // two plates per row: odd indices start a new row, even indices join it
                    for (int i = 1; i < plateSize; i++) {
                        // Index 1 is already in plateNoTwoView and is drawn again as the grid's
                        // first cell. With 5 plates, i runs from 1 to 4 and builds rows [1, 2] and
                        // [3, 4].
                        mTextView = new TextView(mContext);
                        setPlateNoColour(mTextView, carOrder.getPlateNoInfos().get(i).getColour(), carOrder.getPlateNoInfos().get(i).getPlateNo());
                        if (i % 2 == 0) {
                            mParentLayout.addView(mTextView);
                        } else {
                            mParentLayout = new LinearLayout(mContext);
                            mParentLayout.setOrientation(LinearLayout.HORIZONTAL);
                            // Each row gets an 8dp bottom margin. Only the plate that opens a row
                            // gets an 8dp right margin, which separates it from the second plate
                            // in that row.
                            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            mParams.setMargins(0, 0, 0, Res.dip2px(8));
                            mParentLayout.setLayoutParams(mParams);
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textParams.setMargins(0, 0, Res.dip2px(8), 0);
                            mTextView.setLayoutParams(textParams);
                            mParentLayout.addView(mTextView);
                            plateNoLayout.addView(mParentLayout);
                        }
                    }
                    // throttleFirst accepts one click and drops the rest for
                    // Constants.THROTTLE_TIME milliseconds. Each accepted click flips the bean
                    // flag and updates the icon, hint and grid to match it, the same way the bind
                    // above does.
                    RxView.clicks(morePlateImgOneView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                        carOrder.setShowMorePlate(!carOrder.isShowMorePlate());
                        if (carOrder.isShowMorePlate()) {
                            morePlateImgOneView.setImageResource(R.mipmap.icon_longrent_up);
                            morePlateOneView.setVisibility(View.GONE);
                            morePlateContainer.setVisibility(View.VISIBLE);
                        } else {
                            morePlateImgOneView.setImageResource(R.mipmap.icon_longrent_down);
                            morePlateOneView.setVisibility(View.VISIBLE);
                            morePlateContainer.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                // A null or empty plate list hides the plate views and the expandable plate container.
                plateNoLayout.setVisibility(View.GONE);
                plateNoView.setVisibility(View.GONE);
                plateNoTwoView.setVisibility(View.GONE);
                morePlateImgOneView.setVisibility(View.GONE);
                morePlateOneView.setVisibility(View.GONE);
            }
            //停车场
            if (carOrder.getParkNames() != null && carOrder.getParkNames().size() > 0) {
                // With more than one parking name, the first goes into parkingNameView and the
                // rest into morePlateLayout. Here morePlateLayout holds parking names and is shown
                // or hidden by isShowMoreParking().
                if (carOrder.getParkNames().size() > 1) {
                    // Cleared before refilling for the same reason as the plate grid: a reused
                    // holder would otherwise keep names from earlier records.
                    morePlateLayout.removeAllViews();
                    morePlateTipsView.setVisibility(carOrder.isShowMoreParking() ? View.GONE : View.VISIBLE);
                    morePlateImageView.setVisibility(View.VISIBLE);
                    morePlateImageView.setImageResource(carOrder.isShowMoreParking() ? R.mipmap.icon_longrent_up : R.mipmap.icon_longrent_down);
                    morePlateLayout.setVisibility(carOrder.isShowMoreParking() ? View.VISIBLE : View.GONE);
                    parkingNameView.setText(carOrder.getParkNames().get(0));
                    // Extra names are plain TextViews at 14sp in #303031, added in list order from
                    // the second name on.
                    for (int i = 1; i < carOrder.getParkNames().size(); i++) {
                        TextView mTextView = new TextView(mContext);
                        mTextView.setText(carOrder.getParkNames().get(i));
                        mTextView.setTextColor(Color.parseColor("#303031"));
                        mTextView.setTextSize(14);
                        morePlateLayout.addView(mTextView);
                    }
                    // The same throttled toggle as for plates, but driven by the showMoreParking
                    // flag on the order bean.
                    RxView.clicks(morePlateImageView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                        carOrder.setShowMoreParking(!carOrder.isShowMoreParking());
                        if (carOrder.isShowMoreParking()) {
                            morePlateImageView.setImageResource(R.mipmap.icon_longrent_up);
                            morePlateTipsView.setVisibility(View.GONE);
                            morePlateLayout.setVisibility(View.VISIBLE);
                        } else {
                            morePlateImageView.setImageResource(R.mipmap.icon_longrent_down);
                            morePlateLayout.setVisibility(View.GONE);
                            morePlateTipsView.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // A single parking name needs no expander, so the extra list, the hint and the
                    // arrow are hidden.
                    morePlateLayout.setVisibility(View.GONE);
                    morePlateTipsView.setVisibility(View.GONE);
                    morePlateImageView.setVisibility(View.GONE);
                    parkingNameView.setText(carOrder.getParkNames().get(0));
                }
            } else {
                // A null or empty name list clears the parking name text, so a reused row does not
                // show an earlier record's name.
                morePlateLayout.setVisibility(View.GONE);
                morePlateTipsView.setVisibility(View.GONE);
                morePlateImageView.setVisibility(View.GONE);
                parkingNameView.setText("");
            }
        }
    }

    /**
     * Styles a TextView as a plate badge: a separator dot after the first two characters, 10sp
     * text, centred, padded 10dp by 4dp, with text colour and background picked by colour. A null
     * or empty plateNo leaves the view untouched.
     */
    private void setPlateNoColour(TextView plateNoView, int colour, String plateNo) {
        if (!TextUtils.isEmpty(plateNo)) {
            StringBuffer buffer = new StringBuffer(plateNo);
            // plateNo must have at least two characters, because insert at offset 2 throws
            // StringIndexOutOfBoundsException on a shorter string; 'AB12345' becomes 'AB・12345'.
            buffer.insert(2, "・");
            plateNoView.setText(buffer);
            plateNoView.setTextSize(10);
            plateNoView.setGravity(Gravity.CENTER);
            plateNoView.setPadding(Res.dip2px(10), Res.dip2px(4), Res.dip2px(10), Res.dip2px(4));
            //车牌标识 0：蓝牌 1：黄牌 3: 黑牌 4：绿牌
            switch (colour) {
                // Any other colour value, 2 included, leaves the text colour and background as
                // they were before the call.
                case 0:
                    plateNoView.setTextColor(Color.WHITE);
                    plateNoView.setBackgroundResource(R.drawable.plate_blue);
                    break;
                case 1:
                    plateNoView.setTextColor(Res.getColor(R.color.color_2D2D2D));
                    plateNoView.setBackgroundResource(R.drawable.plate_yellow);
                    break;
                case 3:
                    plateNoView.setTextColor(Color.WHITE);
                    plateNoView.setBackgroundResource(R.drawable.plate_black);
                    break;
                case 4:
                    plateNoView.setTextColor(Res.getColor(R.color.color_2D2D2D));
                    plateNoView.setBackgroundResource(R.drawable.plate_green);
                    break;
            }
        }
    }

    /**
     * Maps a numeric pay type to the icon drawn to the right of the payment text: 1 gives
     * icon_zfb, 2 gives icon_wechat and 3 gives ic_selfpay. Any other value returns null, and a
     * null drawable leaves that side empty.
     */
    private Drawable getPayDrawableRight(int payType) {
        Drawable payMethodImgDrawable = null;
        switch (payType) {
            case 1:
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.icon_zfb);
                break;
            case 2:
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.icon_wechat);
                break;
            case 3:
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.ic_selfpay);
                break;
        }
        return payMethodImgDrawable;
    }

    /**
     * String overload of the same lookup, matching the exact label strings. The last two labels
     * share ic_selfpay, and any other string returns null, so no icon is drawn.
     */
    private Drawable getPayDrawableRight(String payType) {
        Drawable payMethodImgDrawable = null;
        // payType must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (payType) {
            case "微信":
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.icon_wechat);
                break;
            case "支付宝":
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.icon_zfb);
                break;
            case "余额": // 余额
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.ic_selfpay);
                break;
            case "现金": // 现金
                payMethodImgDrawable = mContext.getResources().getDrawable(R.mipmap.ic_selfpay);
                break;
        }
        return payMethodImgDrawable;
    }
}
