/*
 * Binds long-rent cards in a RecyclerView list, where each item carries one of two shapes. A
 * ResponseCarInfoVo holds lists of parks and plates, which are reduced to their first entries with
 * a "more" marker when a list has several; otherwise the item's LongRentingVo supplies single
 * values. For either shape the card shows remaining days against total days as a progress bar and
 * a "remaining/total" figure, switches between an active and an expired look, styles the plate
 * through setPlateNoColour, and wires the renew button to a pay screen.
 */
package com.tallavia.android.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.changzu.ChangeZuPayActivity;
import com.tallavia.android.activity.changzu.LongRentPayActivity;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.DateUtil;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChangZuListAdapter extends EasyAdapter<LongRentEntity> {
    private BaseActivity mBaseActivity;
    private int color_9E8877;
    private int color_FFFFFF;
    private int color_919397;
    private int color_2D2D2D;

    public ChangZuListAdapter(BaseActivity activity, ArrayList<LongRentEntity> list) {
        super(activity, list, R.layout.layout_changzu_status);
        mBaseActivity = activity;
        // Colours used on every bind are resolved once here so binding does not look them up
        // again.
        color_9E8877 = Res.getColor(R.color.color_9E8877);
        color_FFFFFF = Res.getColor(R.color.color_FFFFFF);
        color_919397 = Res.getColor(R.color.color_919397);
        color_2D2D2D = Res.getColor(R.color.color_2D2D2D);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, LongRentEntity item, int position) {
        super.updateItem(holder, item, position);
        View itemRenewal = ViewHolder.get(holder.itemView, R.id.item_renewal);
        TextView tvStatus = ViewHolder.get(holder.itemView, R.id.tv_status);
        TextView tvParkName = ViewHolder.get(holder.itemView, R.id.tv_parkName);
        TextView tvPlateNo = ViewHolder.get(holder.itemView, R.id.tv_plateNo);
        ProgressBar progressBar = ViewHolder.get(holder.itemView, R.id.progressbar_view);
        CSSTextView tvNumber = ViewHolder.get(holder.itemView, R.id.tv_number);
        AlphaTextView tvRelet = ViewHolder.get(holder.itemView, R.id.tv_relet);
        TextView txvParkingNameMore = ViewHolder.get(holder.itemView, R.id.txv_parking_name_more);
        TextView txvPlateNoMore = ViewHolder.get(holder.itemView, R.id.txv_plate_no_more);

        if (item.getResponseCarInfoVo() != null) {
            LongRentEntity.ResponseCarInfoVoBean rentingVo = item.getResponseCarInfoVo();
            // The bar's maximum is the total day count and its progress the remaining count, so it
            // shrinks as the rent runs out.
            int surplus = DateUtil.getSurplusDays(rentingVo.getEndTime());
            int total = DateUtil.getTotalDays(rentingVo.getEndTime(), rentingVo.getStartTime());
            progressBar.setMax(total);
            progressBar.setProgress(surplus);
            // %1s only sets a minimum width of one, so numbers print unchanged: a total of 30
            // gives "/30", and with 12 days left the label reads "12/30", with the "/30" suffix
            // handed to setTextArrColor for a second colour.
            String arrStr = String.format("/%1s", total);
            tvNumber.setText(String.format("%1s%2s", surplus, arrStr));
            tvNumber.setTextColor(Color.parseColor("#977053"));
            tvNumber.setTextArrColor(arrStr, Color.parseColor("#CEA484"));

            // Only the first park name is shown on the card, so the marker appears when the list
            // has two or more names.
            if (rentingVo.getParkNames() != null && rentingVo.getParkNames().size() > 1)
                txvParkingNameMore.setVisibility(View.VISIBLE);
            else
                txvParkingNameMore.setVisibility(View.GONE);

            if (rentingVo.getPlateNoInfos() != null && rentingVo.getPlateNoInfos().size() > 1)
                txvPlateNoMore.setVisibility(View.VISIBLE);
            else
                txvPlateNoMore.setVisibility(View.GONE);

            // Only the first click in each 500 ms window gets through. The handler reads element 0
            // of the plate, park id and park name collections. A tap is ignored when the plate or
            // park name list is missing or empty, and the park id array must be non-empty.
            RxView.clicks(tvRelet).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                if (rentingVo.getPlateNoInfos() == null || rentingVo.getPlateNoInfos().size() < 1
                        || rentingVo.getParkNames() == null || rentingVo.getParkNames().size() < 1) {
                    return;
                }
                Intent intent = new Intent(mBaseActivity, ChangeZuPayActivity.class);
                intent.putExtra("longRentingId", item.getResponseCarInfoVo().getId());
                intent.putExtra("plateNo", item.getResponseCarInfoVo().getPlateNoInfos().get(0).getPlateNo());
                intent.putExtra("parkId", rentingVo.getParkIds()[0]);
                intent.putExtra("parkName", rentingVo.getParkNames().get(0));
                intent.putExtra("ruleId", rentingVo.getRuleId());
                // The whole object goes in as an extra, so its class must be Serializable or
                // Parcelable for a putExtra overload to accept it.
                intent.putExtra("data", rentingVo);
                intent.putExtra("payWay", item.getPayWay());

                mBaseActivity.startActivity(intent);
            });

            // Views are recycled, so text colours, the enabled state and the alpha are reset
            // before the branch below; otherwise a card could keep the faded or white look of the
            // item it showed before.
            tvStatus.setTextColor(color_9E8877);
            tvParkName.setTextColor(color_9E8877);
            tvRelet.setEnabled(true);
            tvRelet.setAlpha(1);

            // Active only when status is 1 and lastTime is positive; any other combination, such
            // as status 1 with lastTime 0, gets the expired look with white text and a white bar.
            if (rentingVo.getStatus() == 1 && rentingVo.getLastTime() > 0) {
                tvStatus.setText(String.format("长租有效期剩余 %1s 天", surplus));
                itemRenewal.setBackgroundResource(R.drawable.icon_lease_01);
                tvStatus.setTextColor(Color.parseColor("#685241"));

                tvParkName.setTextColor(color_9E8877);

                tvRelet.setTextColor(Color.parseColor("#F4E4CD"));
                tvRelet.setBackgroundResource(R.drawable.shape_3e3630_r15);

                // mContext is inherited from EasyAdapter; Context.getDrawable(int) needs API level
                // 21 or later.
                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.my_progressbar));
            } else {
                tvStatus.setText("长租已过期");
                itemRenewal.setBackgroundResource(R.drawable.icon_lease_02);
                tvStatus.setTextColor(color_FFFFFF);
                tvParkName.setTextColor(color_FFFFFF);
                tvNumber.setTextColor(color_FFFFFF);
                tvNumber.setTextArrColor(arrStr, color_FFFFFF);
                tvRelet.setTextColor(Color.parseColor("#696969"));
                tvRelet.setBackgroundResource(R.drawable.shape_white_r15);

                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.my_progressbar_white));
            }

            String mParkName = "";
            // The park name is taken from the first entry. When it is empty the view is cleared.
            if (rentingVo.getParkNames() != null && rentingVo.getParkNames().size() > 0) {
                mParkName = rentingVo.getParkNames().get(0);
            }
            if (!TextUtils.isEmpty(mParkName)) {
                tvParkName.setText(mParkName);
            } else {
                tvParkName.setText("");
            }

            // With no plate the colour stays 0, but setPlateNoColour changes nothing for an empty
            // plate, so only the empty text is applied.
            String mPlateNo = "";
            int mPlateColour = 0;
            if (rentingVo.getPlateNoInfos() != null && rentingVo.getPlateNoInfos().size() > 0) {
                mPlateNo = rentingVo.getPlateNoInfos().get(0).getPlateNo();
                mPlateColour = rentingVo.getPlateNoInfos().get(0).getColour();
            }
            // For a non-empty plate, setPlateNoColour replaces this text with the separated form.
            tvPlateNo.setText(mPlateNo);
            setPlateNoColour(tvPlateNo, mPlateNo, mPlateColour);
        } else {
            // This branch reads longRentingVo without a null check, so an item without a
            // ResponseCarInfoVo must carry a LongRentingVo.
            LongRentEntity.LongRentingVoBean longRentingVo = item.getLongRentingVo();
            txvParkingNameMore.setVisibility(View.GONE);
            txvPlateNoMore.setVisibility(View.GONE);
            tvParkName.setText(longRentingVo.getParkName());
            tvPlateNo.setText(longRentingVo.getPlateNo());
            setPlateNoColour(tvPlateNo, longRentingVo.getPlateNo(), longRentingVo.getPlateNoColour());

            int surplus = DateUtil.getSurplusDays(longRentingVo.getEndTime());
            int total = DateUtil.getTotalDays(longRentingVo.getEndTime(), longRentingVo.getBeginTime());
            progressBar.setMax(total);
            progressBar.setProgress(surplus);
            String arrStr = String.format("/%1s", total);
            tvNumber.setText(String.format("%1s%2s", surplus, arrStr));
            tvNumber.setTextColor(Color.parseColor("#977053"));
            tvNumber.setTextArrColor(arrStr, Color.parseColor("#CEA484"));

            //       剩余0：长租已过期
            //       剩余>0：长租有效期剩余 %1s 天
            int temp = longRentingVo.getDeadline();
            // The look follows getDeadline, while the day count in the status text comes from
            // getSurplusDays, so the two values are computed separately.
            if (temp <= 0) {
                tvStatus.setText("长租已过期");
                itemRenewal.setBackgroundResource(R.drawable.icon_lease_02);
                tvStatus.setTextColor(color_FFFFFF);
                tvParkName.setTextColor(color_FFFFFF);
                tvNumber.setTextColor(color_FFFFFF);
                tvNumber.setTextArrColor(arrStr, color_FFFFFF);
                tvRelet.setTextColor(Color.parseColor("#696969"));
                tvRelet.setBackgroundResource(R.drawable.shape_white_r15);

                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.my_progressbar_white));
            } else {
                tvStatus.setText(String.format("长租有效期剩余 %1s 天", surplus));
                itemRenewal.setBackgroundResource(R.drawable.icon_lease_01);
                tvStatus.setTextColor(Color.parseColor("#685241"));

                tvParkName.setTextColor(color_9E8877);

                tvRelet.setTextColor(Color.parseColor("#F4E4CD"));
                tvRelet.setBackgroundResource(R.drawable.shape_3e3630_r15);

                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.my_progressbar));
            }

            // With online payment off (0) the button is faded to 0.3 alpha and disabled and no
            // click subscription is added; any other value enables it.
            if (longRentingVo.getIsOnlinePay() == 0) {
                tvRelet.setAlpha(0.3f);
                tvRelet.setEnabled(false);
            } else {
                tvRelet.setAlpha(1);
                tvRelet.setEnabled(true);

                // Throttled by Constants.THROTTLE_TIME as in the other branch; the tap opens
                // LongRentPayActivity with the single park and plate values, including the plate
                // colour code.
                RxView.clicks(tvRelet).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                    Intent intent = new Intent(mBaseActivity, LongRentPayActivity.class);
                    intent.putExtra("longRentingId", longRentingVo.getLongRentingId());
                    intent.putExtra("plateNo", longRentingVo.getPlateNo());
                    intent.putExtra("plateNoColour", longRentingVo.getPlateNoColour());
                    intent.putExtra("parkId", longRentingVo.getParkId());
                    intent.putExtra("parkName", longRentingVo.getParkName());
                    intent.putExtra("payWay", item.getPayWay());

                    mBaseActivity.startActivity(intent);
                });
            }
        }
    }

    /**
     * Does nothing for an empty plate; a colour code other than 0, 1, 3 or 4 changes the text but
     * leaves the view's current text colour and background.
     */
    private void setPlateNoColour(TextView textView, String plateNo, int colour) {
        if (!TextUtils.isEmpty(plateNo)) {
            // The separator goes after the second character, so "AB12345" becomes "AB・12345";
            // StringBuffer.insert at offset 2 needs the plate to have at least two characters.
            textView.setText(new StringBuffer(plateNo).insert(2, "・"));

            // 0: blue, 1: yellow, 3: black, 4: green
            if (colour == 0) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.plate_blue);
            } else if (colour == 1) {
                textView.setTextColor(color_2D2D2D);
                textView.setBackgroundResource(R.drawable.plate_yellow);
            } else if (colour == 4) {
                textView.setTextColor(color_2D2D2D);
                textView.setBackgroundResource(R.drawable.plate_green);
            } else if (colour == 3) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.plate_black);
            }
        }
    }

}
