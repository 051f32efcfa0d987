/*
 * Lays out horizontal cards that each show a park name, and passes taps on the choose-time view to
 * the adapter's child-click handling. Each card is the screen width less 40dp. The first card gets
 * a 20dp left margin, the last a 20dp right margin, and all others none.
 */
package com.tallavia.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.entity.ParkListEntity;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

 public class AppointChooseTypeAdapter extends BaseQuickAdapter<ParkListEntity.MainEntityItem,BaseViewHolder> {
     public AppointChooseTypeAdapter() {
         super(R.layout.item_map_bottom_choose_type);
     }
     @Override
     protected void convert(BaseViewHolder holder, ParkListEntity.MainEntityItem item, int position) {
         LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_rootview);
         RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
         // For example, on a screen 1080px wide where 40dp is 120px, each card is 960px wide.
         layoutParams.width = Res.getScreenX() - Res.dp2px(40);
         // A single-item list only matches this first branch, so its card gets the left margin but
         // no right margin.
         if (position == 0) {
             layoutParams.leftMargin = Res.dp2px(20);
             layoutParams.rightMargin = Res.dp2px(0);
         } else if (position == getItemCount() - 1) {
             layoutParams.rightMargin = Res.dp2px(20);
             layoutParams.leftMargin = Res.dp2px(0);
         } else {
             layoutParams.leftMargin = Res.dp2px(0);
             layoutParams.rightMargin = Res.dp2px(0);
         }
         ll.setLayoutParams(layoutParams);
         // parkName is used when it is not empty, and name otherwise. Taps on tv_choose_time are
         // routed through the adapter's child-click listener instead of a listener set here.
         holder.setText(R.id.tv_park_name, TextUtils.isEmpty(item.getParkName()) ? item.getName() : item.getParkName())
                 .addOnClickListener(R.id.tv_choose_time);
     }
 }
