/*
 * Fills search-history rows from SearchItemEntity titles that may hold a name and an address on
 * two lines, and turns a tapped row into a map search. On tap it finishes the hosting activity,
 * builds a LatLng from the entry's point and posts a SearchEvent with that position and the
 * title's first line on the default EventBus.
 */
package com.tallavia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.tallavia.android.R;
import com.tallavia.android.entity.SearchItemEntity;
import com.tallavia.android.event.SearchEvent;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryAdapter extends EasyAdapter<SearchItemEntity> {

    public SearchHistoryAdapter(Context context, ArrayList<SearchItemEntity> data) {
        super(context, data, R.layout.main_search_list_item);
        // The handler casts mContext to Activity, so this adapter must be built with an Activity
        // context; any other Context throws ClassCastException on the first tap.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ((Activity)mContext).finish();
                LatLng latLng = new LatLng(mData.get(position).getLatLonPoint().getLatitude(),mData.get(position).getLatLonPoint().getLongitude());
                SearchEvent event = new SearchEvent(latLng,mData.get(position).getTitle().split("\n")[0]);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder hd, SearchItemEntity item, int position) {
        super.updateItem(hd, item, position);
        TextView name = ViewHolder.get(hd.itemView,R.id.item_name);
        name.setText(item.getTitle());
        TextView address = ViewHolder.get(hd.itemView,R.id.item_address);
        String[] sr = item.getTitle().split("\n");
        // Only a title that splits into exactly two lines fills both fields, e.g. "Park\nMain St"
        // gives name "Park" and address "Main St"; a one-line or three-line title is shown whole
        // with the fallback area text.
        if (sr.length == 2){
            name.setText(sr[0]);
            address.setText(sr[1]);
        }else{
            name.setText(item.getTitle());
            address.setText("未知区域");
        }
    }
}
