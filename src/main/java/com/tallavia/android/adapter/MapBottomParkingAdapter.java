/*
 * Binds the map bottom sheet's parking entries: a running number, name, distance, spots left and
 * tip tags. Type 1 rows show the navigation layout, and all other types show the appointment
 * layout. Whichever layout is visible is registered as a child click, so the host decides what a
 * tap does. removeAll clears the backing list and refreshes the view.
 */
package com.tallavia.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.BottomListData;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MapBottomParkingAdapter extends BaseQuickAdapter<BottomListData,BaseViewHolder> {
    public MapBottomParkingAdapter() {
        super(R.layout.item_map_bottom_parking);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomListData item, int position) {
        helper.setText(R.id.carport_name,item.getName())
                .setText(R.id.tv_number,position+1+"");

        //0 预约停车，1:可导航
        if(item.getType()==1){
            helper.setVisible(R.id.navigation_layout,true)
                    .setVisible(R.id.appoint_layout,false)
                    .setText(R.id.navigation,item.getDist())
                    .addOnClickListener(R.id.navigation_layout);
            // The support tag appears only on type 1 rows whose isSupportAppoint is true. The
            // other branch always hides it, so every bind sets it and recycled rows stay correct.
            if(!item.isSupportAppoint()){
                helper.setVisible(R.id.tv_support_tag,false);
            }else{
                helper.setVisible(R.id.tv_support_tag,true);
            }
        }else {
            helper.setVisible(R.id.tv_support_tag,false);
            helper.setVisible(R.id.navigation_layout,false)
                    .setVisible(R.id.appoint_layout,true)
                    .setText(R.id.tv_appoint_distance,item.getDist())
                    .addOnClickListener(R.id.appoint_layout);
        }
        // Only a null left count shows "-" in color_333. Any non-null string, even an empty one,
        // is shown as given in color_ff8421.
        if(item.getLeft()==null){
            helper.setText(R.id.mapBottomParkLeft,"-")
                    .setTextColor(R.id.mapBottomParkLeft, Res.getColor(R.color.color_333));
        }else{
            helper.setText(R.id.mapBottomParkLeft,item.getLeft())
                    .setTextColor(R.id.mapBottomParkLeft, Res.getColor(R.color.color_ff8421));
        }
        final TagFlowLayout mFlowLayout = helper.getView(R.id.fl_tag);
        if(TextUtils.isEmpty(item.getTip())){
            // INVISIBLE rather than GONE keeps the tag area's space in the layout when there is no
            // tip.
            mFlowLayout.setVisibility(View.INVISIBLE);
        }else{
            mFlowLayout.setVisibility(View.VISIBLE);
            // The tip is split on "·", so "a·b" yields two tags, each inflated from
            // item_flowlayout_park_tag.
            String[] tagStr = item.getTip().split("·");
            mFlowLayout.setAdapter(new TagAdapter<String>(tagStr) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_park_tag,
                            parent, false);
                    tv.setText(tag);
                    return tv;
                }
            });
        }
    }

    /**
     * Empties the list (the bottom sheet is opened again).
     */
    public void removeAll() {
        // Clearing mData alone would leave stale rows on screen; notifyDataSetChanged makes the
        // list redraw empty.
        mData.clear();
        notifyDataSetChanged();
    }
}
