/*
 * Fills the hot-city grid. The library CommonAdapter inflates item_city_grid for each City, and
 * convert writes that city's name into tv_city_name.
 */
package com.tallavia.android.adapter.city;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.model.City;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页“热门城市”格子：每格一个城市名。
 */
public class CityGridAdapter extends CommonAdapter<City> {

    public CityGridAdapter(Context context, ArrayList<City> cities) {
        super(context, cities, R.layout.item_city_grid);
    }

    @Override
    public void convert(ViewHolder holder, City item, int position) {
        holder.setTextViewText(R.id.tv_city_name, item.getCityName());
    }

    /** 换成新的城市列表 */
    public void update(List<City> cities) {
        // mDatas is the list inherited from CommonAdapter. Clearing it before addAll means update
        // replaces the grid's cities rather than appending to them.
        mDatas.clear();
        addAll(cities);
    }
}
