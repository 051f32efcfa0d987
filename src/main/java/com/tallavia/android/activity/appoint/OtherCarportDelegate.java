/*
 * Lists the other parking spaces of the cached park for the user to pick from, plus a row for the
 * default space. Picking either posts a ParkItemChooseEvent on the default EventBus and finishes
 * the activity. A chosen item sends its id, name, charging status and forced time, while the
 * default row sends an event built with no arguments. The list loads through OtherCarportListModel
 * and BaseListPresent inside a LoadingListLayout built on the root view, all set up in initWidget.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.OtherCarportAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.reserve.ReserveParkItem;
import com.tallavia.android.event.ParkItemChooseEvent;
import com.tallavia.android.model.OtherCarportListModel;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OtherCarportDelegate extends ViewDelegate{

    @Bind(R.id.layout_default_carport)
    LinearLayout mLayoutDefaultCarport;

    @Bind(R.id.cb_default_carport)
    CheckBox mCbDefaultCarport;

    private LoadingListLayout<ReserveParkItem.ParkItem> mLayout;

    private OtherCarportAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter and to the layout, so click positions index
     * into the items that are displayed.
     */
    private ArrayList<ReserveParkItem.ParkItem> mList = new ArrayList<>();

    private BaseListPresent mListPresent;

    private OtherCarportListModel mListModel;

    private String parkItemId;

    private String parkId;

    private String placeType;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_othercarport;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Park id and place type are read from ReserveCache and converted to strings for the list
        // model.
        parkId = ReserveCache.get().getParkId()+"";
        placeType = ReserveCache.get().getPlaceType()+"";
        parkItemId = (String)getActivity().getParam("parkItemId");
        mAdapter = new OtherCarportAdapter(getActivity(),mList,parkItemId);
        mAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The fast-double-click guard stops a second tap from posting another event before
                // the activity finishes.
                if(Utils.isFastDoubleClick())return;
                EventBus.getDefault().post(new ParkItemChooseEvent(mList.get(position).getParkItemId(),mList.get(position).getParkItemName(),mList.get(position).getChargingStatus(),mList.get(position).getForceTime()));
                getActivity().finish();
            }
        });

        // The query uses the cached park, place type and selected time, with the time passed as a
        // string.
        mListModel = new OtherCarportListModel(parkId,placeType,String.valueOf(ReserveCache.get().getSelectTime()));
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<ReserveParkItem.ParkItem>(rootView);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(10), R.color.app_new_default_bg));
        mLayout.setData(mList);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无其他车位");
        mLayout.init();
        // An empty parkItemId means no space was passed in, so the default row starts checked.
        if(NullUtils.isEmpty(parkItemId)){
            mCbDefaultCarport.setChecked(true);
        }
        mLayoutDefaultCarport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ParkItemChooseEvent());
                getActivity().finish();
            }
        });
    }

    @Override
    public void onNotNetRefresh() {
        // Reloads the list through the layout when the base view asks for a refresh.
        mLayout.loadData();
    }

}
