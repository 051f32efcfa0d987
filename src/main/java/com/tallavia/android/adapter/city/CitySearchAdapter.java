/*
 * Shows city search results as a plain list of names, one City per row in the
 * item_city_search_contact layout via EasyAdapter.
 */
package com.tallavia.android.adapter.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.model.City;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class CitySearchAdapter extends EasyAdapter<City>{
    public CitySearchAdapter(Context context, ArrayList<City> dataList) {
        super(context, dataList, R.layout.item_city_search_contact);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, City data, int position) {
        // The superclass binding runs first, then the row's name view is set from the City.
        super.updateItem(holder, data, position);
        TextView nameTv = ViewHolder.get(holder.itemView,R.id.tv_name);
        nameTv.setText(data.getName());
    }

    public void update(ArrayList<City> data){

    }
}
