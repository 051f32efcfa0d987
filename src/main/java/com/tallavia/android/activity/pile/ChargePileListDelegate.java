/*
 * Shows the charging piles of one station as a list with two filters, charger type and terminal
 * state, which share one row of three tabs. initWidget reads the station from the launching
 * intent, builds the adapter, model and presenter, and hands them to a LoadingListLayout that
 * loads and renders mListData. The header buttons switch which filter the tabs edit and relabel
 * them. A tab tap writes a code into mChargeType or mChargeTerminalnstate, pushes both codes to
 * the model and reloads. Tapping a row opens ChargePileActivity for that pile's gun number.
 */
package com.tallavia.android.activity.pile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChargePileAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargePile;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.model.ChargePileListModel;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.OnItemClickListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;
import java.util.List;

public class ChargePileListDelegate extends ViewDelegate {


    @Bind(R.id.tv_charge_type)
    TextView mTvChargeType;
    @Bind(R.id.tv_charge_state)
    TextView mTvChargeState;
    @Bind(R.id.v_left)
    View mVLeft;
    @Bind(R.id.v_right)
    View mVRight;
    @Bind(R.id.tv_tab01)
    TextView mTvTab01;
    @Bind(R.id.tv_tab02)
    TextView mTvTab02;
    @Bind(R.id.tv_tab03)
    TextView mTvTab03;
    @Bind(R.id.head_view)
    HeadTitleView mHeadView;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_charge_detail;
    }

    /**
     * Holds the three tab views in display order so selectTab can restyle them together; it stays
     * empty until initWidget fills it.
     */
    private List<TextView> tabs = new ArrayList<>();


    @Override
    public void initWidget() {
        super.initWidget();
        tabs.add(mTvTab01);
        tabs.add(mTvTab02);
        tabs.add(mTvTab03);

        // The launching intent must carry a ChargeStation under the key "data"; without it the
        // next line fails on a null station.
        chargeStation = (ChargeStation) getActivity().getIntent().getSerializableExtra("data");
        mHeadView.setHeadTitle(chargeStation.getParkName());
        mAdapter = new ChargePileAdapter(mListData);
        // The park id is turned into a string, and the model starts with both filters at "-1",
        // meaning all types and all states.
        mListModel = new ChargePileListModel(chargeStation.getParkId() + "",mChargeType,mChargeTerminalnstate);
        mListPresent = new BaseListPresent(mListModel);

        mLayout = new LoadingListLayout<ChargePile>(rootView);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.addItemDecoration(new DividerItemDecoration(
                getActivity(), Res.dp2px(10), R.color.app_new_default_bg));

        // The empty-list text reads that there are no charging piles.
        mLayout.setEmptyText("暂无充电桩");
        mLayout.init();

        mLayout.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes mListData, the same list given to the adapter and the
                // layout, so the tapped row maps to its pile.
                ChargePile data = mListData.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("gunNo",data.getGunNo());
                getActivity().startActivity(ChargePileActivity.class,bundle);
            }
        });
    }

    private ChargePileAdapter mAdapter;
    private BaseListPresent mListPresent;
    private LoadingListLayout<ChargePile> mLayout;
    /**
     * Field initializers run before initWidget even though they are declared below it, so
     * mListData and the filter codes already exist when the adapter and model are built.
     */
    private ArrayList<ChargePile> mListData = new ArrayList<>();
    private ChargePileListModel mListModel;
    private ChargeStation chargeStation;

    @OnClick({R.id.tv_charge_type, R.id.tv_charge_state, R.id.tv_tab01, R.id.tv_tab02, R.id.tv_tab03})
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_charge_type:
                // chooseState 0 means the tabs edit the type filter: the labels all types, fast
                // charge and slow charge map to codes "-1", "1" and "2".
                chooseState = 0;
                mTvChargeType.setTextColor(Res.getColor(R.color.color_333));
                mTvChargeState.setTextColor(Res.getColor(R.color.color_999));
                mVLeft.setVisibility(View.VISIBLE);
                mVRight.setVisibility(View.INVISIBLE);
                mTvTab01.setText("所有类型");
                mTvTab02.setText("快充");
                mTvTab03.setText("慢充");

                // Only relabels and re-highlights the tab matching the current code; the list is
                // not reloaded because no filter changed. An unknown code highlights no tab.
                switch (mChargeType) {
                    case "-1":
                        selectTab(mTvTab01);
                        break;
                    case "1":
                        selectTab(mTvTab02);
                        break;
                    case "2":
                        selectTab(mTvTab03);
                        break;

                    default:
                        break;
                }
                break;
            case R.id.tv_charge_state:
                // chooseState 1 means the tabs edit the state filter: the labels all states, idle
                // and charging map to codes "-1", "0" and "2".
                chooseState = 1;
                mTvChargeType.setTextColor(Res.getColor(R.color.color_999));
                mTvChargeState.setTextColor(Res.getColor(R.color.color_333));
                mVLeft.setVisibility(View.INVISIBLE);
                mVRight.setVisibility(View.VISIBLE);
                mTvTab01.setText("所有状态");
                mTvTab02.setText("空闲");
                mTvTab03.setText("充电中");

                switch (mChargeTerminalnstate) {
                    case "-1":
                        selectTab(mTvTab01);
                        break;
                    case "0":
                        selectTab(mTvTab02);
                        break;
                    case "2":
                        selectTab(mTvTab03);
                        break;

                    default:
                        break;
                }
                break;
            // The same tab writes a different field depending on the panel: tab01 sets the type to
            // "-1" in the type panel, or the state to "-1" in the state panel, while the other
            // filter keeps its value.
            case R.id.tv_tab01:
                if (chooseState==0){
                    mChargeType="-1";
                }else{
                    mChargeTerminalnstate = "-1";
                }
                selectTab(mTvTab01);
                // Both codes go to the model every time, so the reload applies the two filters
                // together. Example: after picking type "1", switching to the state panel and
                // tapping tab02 queries type "1" with state "0".
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeTerminalnstate(mChargeTerminalnstate);
                mLayout.loadData();
                break;
            case R.id.tv_tab02:
                if (chooseState==0){
                    mChargeType="1";
                }else{
                    mChargeTerminalnstate = "0";
                }
                selectTab(mTvTab02);
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeTerminalnstate(mChargeTerminalnstate);
                mLayout.loadData();
                break;
            case R.id.tv_tab03:
                if (chooseState==0){
                    mChargeType = "2";
                }else{
                    mChargeTerminalnstate = "2";
                }
                selectTab(mTvTab03);
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeTerminalnstate(mChargeTerminalnstate);
                mLayout.loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Which filter the tabs edit: 0 for charger type, 1 for terminal state; it starts on type.
     */
    private int chooseState = 0;

    /**
     * 选择类型、状态
     */
    private String mChargeType = "-1";
    private String mChargeTerminalnstate = "-1";

    /**
     * Restyles every tab: the one passed in, matched by reference, gets the accent color and the
     * rounded background, and the rest get grey text and no background.
     */
    private void selectTab(TextView tab) {
        for (TextView tv : tabs) {
            if (tv == tab) {
                tv.setTextColor(Res.getColor(R.color.app_new_color));
                tv.setBackgroundDrawable(Res.getDrawable(R.drawable.shape_round_btn_main22));
            } else {
                tv.setTextColor(Res.getColor(R.color.color_999));
                tv.setBackgroundDrawable(null);
            }
        }
    }


}
