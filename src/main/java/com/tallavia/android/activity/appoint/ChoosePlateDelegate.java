/*
 * Lists the user's plates and offers an add-plate entry. initWidget sets up a vertical
 * RecyclerView with 15dp spacing over datas. loadData, called by the host activity, fetches the
 * vehicles and stores them in the cached user info. It then refills datas in place and shows the
 * add entry only while fewer than three plates exist. Tapping the entry opens the import plate
 * screen with request code 1.
 */
package com.tallavia.android.activity.appoint;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointChoosePlateAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.adapter.SpaceItemDecoration;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlateDelegate extends ViewDelegate {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout_add_plate)
    LinearLayout mLayoutAddPlate;

    /**
     * The adapter is built over this list, so it is cleared and refilled, never replaced.
     */
    private ArrayList<Plate> datas = new ArrayList<>();
    private AppointChoosePlateAdapter mAdapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_choose_plate;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 15dp, converted to pixels, between items in a transparent color.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), Res.dp2px(15), android.R.color.transparent));
        mAdapter = new AppointChoosePlateAdapter(getActivity(), datas);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_add_plate)
    public void onClickAddPlate() {
        // Ignores a repeat tap that arrives too soon, on top of the debouncing in bind.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenActivity.openImportPlateActivity(getActivity(), 1);
    }

    public void loadData() {
        APIManager.get().getVehicle(new OnLoadDataListener<List<Plate>>() {
            @Override
            public void onSuccess(List<Plate> vehicles) {
                // Keeps the cached user info in step with the fetched list.
                CacheManager.getInstance().getUserInfo().setVehicles(vehicles);
                datas.clear();
                datas.addAll(vehicles);
                mAdapter.notifyDataSetChanged();
                // at most three plates can be added
                setLayoutAddPlate(datas.size() < 3);
            }

            @Override
            public void onFailure(String warn) {

            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, frees the entry's space; e.g. 2 plates show it and 3 hide it.
     */
    private void setLayoutAddPlate(boolean isShow) {
        if(isShow){
            mLayoutAddPlate.setVisibility(View.VISIBLE);
        }else{
            mLayoutAddPlate.setVisibility(View.GONE);
        }
    }
}
