/*
 * Lists map POI search results, showing the title and the city and district names. A click records
 * the result in search history, finishes the hosting Activity, and posts a SearchEvent with the
 * point's coordinates and title on the EventBus.
 */
package com.tallavia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.tallavia.android.R;
import com.tallavia.android.entity.SearchItemEntity;
import com.tallavia.android.event.SearchEvent;
import com.tallavia.android.manager.SearchHistoryManager;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 地点搜索结果列表适配器
 */
public class SearchAdapter extends EasyAdapter<PoiItem>{

    public SearchAdapter(Context context, ArrayList<PoiItem> datas) {
        super(context, datas, R.layout.main_search_list_item);
        // Registered once here, and reads mData by position when the click happens. mContext must
        // be an Activity for the cast below to succeed.
        setOnItemClickListener(position -> {
            MobclickAgent.onEvent(mContext,"000004000001");
            // The history text is the title, a newline, then the city and district names joined
            // with no separator.
            SearchItemEntity entity = new SearchItemEntity(this.mData.get(position).getTitle()
                    +"\n"+this.mData.get(position).getCityName()+this.mData.get(position).getAdName(),
                    this.mData.get(position).getLatLonPoint());
            SearchHistoryManager.get().insertHistory(entity);
            ((Activity)mContext).finish(); // 主动退出
            LatLng latLng = new LatLng(this.mData.get(position).getLatLonPoint().getLatitude(),
                    this.mData.get(position).getLatLonPoint().getLongitude());
            // Only the text before the first newline of the title is sent. A title without a
            // newline is sent whole.
            SearchEvent event = new SearchEvent(latLng,this.mData.get(position).getTitle().split("\n")[0]);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public void updateItem(final RecyclerView.ViewHolder viewHolder, final PoiItem item, final int position) {
        super.updateItem(viewHolder,item,position);

        final TextView tv_name = ViewHolder.get(viewHolder.itemView, R.id.item_name);
        final TextView tv_address = ViewHolder.get(viewHolder.itemView, R.id.item_address);

       tv_name.setText(item.getTitle());

       // City and district are concatenated directly, matching the second line of the history
       // text.
       tv_address.setText(item.getCityName() + item.getAdName());

    }


}
