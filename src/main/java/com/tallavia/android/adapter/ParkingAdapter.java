/*
 * Binds parking-lot rows: name, distance, free and total spaces, and a styled price. It also shows
 * appointment and indoor-navigation views by status and adds a tag line built from the pay text,
 * the lot type and the 无感支付 flag.
 */
package com.tallavia.android.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.ArrayList;

public class ParkingAdapter extends BaseQuickAdapter<ParkListEntity.MainEntityItem, BaseViewHolder> {

    public ParkingAdapter(ArrayList<ParkListEntity.MainEntityItem> dataArr) {
        super(R.layout.main_parking_list_item, dataArr);
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkListEntity.MainEntityItem entity, int position) {
        // tv_navigation and tv_appoint are registered for child-click handling; spaces show as
        // left/total, e.g. "12/50".
        holder.setText(R.id.tv_park_name, entity.getName())
                .setText(R.id.tv_navigation, entity.getDist())
                .addOnClickListener(R.id.tv_navigation)
                .addOnClickListener(R.id.tv_appoint)
                .setText(R.id.tv_cw, entity.getLeft() + "/" + entity.getTotal());

        String priceStr = Utils.getMoney(entity.getCost()) + "/" + entity.getCostUnit();
        SpannableString styledText = new SpannableString(priceStr);
        // The last two characters of the price get 14 dp normal text and everything before them 18
        // dp bold: for a 7-character string, indices 0–4 are large and bold and 5–6 small. The
        // string needs at least two characters, or the span indices go negative.
        styledText.setSpan(new AbsoluteSizeSpan(Res.dp2px(18)), 0, styledText.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, styledText.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(Res.dp2px(14)), styledText.length() - 2, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), styledText.length() - 2, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.setText(R.id.tv_price, styledText);

        // Each view is shown only for a status of 1.
        holder.setVisible(R.id.tv_appoint, entity.getReserStatus() == 1);
        holder.setVisible(R.id.tv_shinei_navigat, entity.getNavigatStatus() == 1);

        //标签
        if (TextUtils.isEmpty(entity.getParkTypeStr()) && TextUtils.isEmpty(entity.getPayStr()) && entity.getNoSenseStatus() != 2) {
            holder.setVisible(R.id.tv_tip, false);
        } else {
            //显示文字
            StringBuilder content = new StringBuilder();
            if (!TextUtils.isEmpty(entity.getPayStr())) {
                content.append(entity.getPayStr());
            }
            if (!TextUtils.isEmpty(entity.getParkTypeStr())) {
                if (content.length() > 0) {
                    content.append(" · ").append(entity.getParkTypeStr());
                } else {
                    content.append(entity.getParkTypeStr());
                }
            }
            if (entity.getNoSenseStatus() == 2) {
                if (content.length() > 0) {
                    content.append(" · ").append("无感支付");
                } else {
                    content.append("无感支付");
                }
            }
            //无感支付标红
            int index = content.toString().indexOf("无感支付");
            if (index == -1) {
                //普通
                holder.setVisible(R.id.tv_tip, true).setText(R.id.tv_tip, content.toString());
            } else {
                TextView tip = (TextView) holder.getView(R.id.tv_tip);
                tip.setVisibility(View.VISIBLE);
                //将String转换为SpannableString
                Spannable spannable = new SpannableString(content.toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#ff3333"));
                spannable.setSpan(foregroundColorSpan, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(redColorSpan, index, content.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tip.setText(spannable);
            }
        }
    }
}
