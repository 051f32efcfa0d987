/*
 * Lists park search results, each showing a name and a location made from the city and area names,
 * and can clear the whole list at once.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;

import com.tallavia.android.R;
import com.tallavia.android.entity.AppointParkSearch;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

public class AppointParkSearchAdapter extends BaseQuickAdapter<AppointParkSearch, BaseViewHolder> {

    public AppointParkSearchAdapter(@Nullable List<AppointParkSearch> data) {
        super(R.layout.main_search_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointParkSearch item, int position) {
        // City and area are joined with no separator, and a null part would show up as the text
        // "null".
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_address, item.getCityName() + item.getAreaName());
    }

    /**
     * Empties the list (the search history's clear button).
     */
    public void removeAll() {
        // Clears the adapter's backing list in place, so any other holder of that same list object
        // sees it empty too.
        mData.clear();
        notifyDataSetChanged();
    }
}
