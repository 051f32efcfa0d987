/*
 * Shows nearby charging stations in one list, filtered by charge type or by operating state. The
 * screen reads map and user coordinates from the activity's params. It builds a ChargeListModel
 * from those and the two filter codes, then lets a LoadingListLayout drive loading through a
 * BaseListPresent. Two header texts choose which filter the three option tabs edit, and
 * chooseState remembers that choice. Tapping a tab stores the code, pushes both codes into the
 * model and reloads. Tapping a row opens that station's pile list, and tapping a row's child view
 * opens navigation to the station.
 */
package com.tallavia.android.activity.pile;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChargeAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.model.ChargeListModel;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站列表
 */
public class ChargeListDelegate extends ViewDelegate {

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

    /**
     * Both the adapter and the layout hold mChargeStationList, so loaded stations land in the list
     * that the click handlers index.
     */
    private ChargeAdapter mAdapter;
    private LoadingListLayout<ChargeStation> mLayout;
    private BaseListPresent mListPresent;
    private ChargeListModel mListModel;

    /**
     * Map position used to query nearby stations; the list is searched around this point.
     */
    private String longitude, latitude;
    private String userLng, userLat;    //我的位置

    /**
     * The codes are sent as strings and compared as strings, so "1" and "-1" must stay in this
     * exact form.
     */
    private String mChargeType = "-1";      //充电类型：-1全部 1快充 2慢充
    private String mChargeOperation = "-1"; //运营状态：-1全部 1运营中

    /**
     * Holds the three option tabs in display order so selectTab can restyle them together; it is
     * filled in initWidget.
     */
    private List<TextView> tabs = new ArrayList<>();

    private ArrayList<ChargeStation> mChargeStationList = new ArrayList<>();

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_chargelist;
    }

    @Override
    public void initWidget() {
        // super.initWidget runs first because the @Bind fields used below must already be set by
        // the time the tabs are added.
        super.initWidget();
        tabs.add(mTvTab01);
        tabs.add(mTvTab02);
        tabs.add(mTvTab03);

        // The four coordinates come in as activity params and are cast to String; a key that was
        // never set yields whatever getParam returns for it.
        longitude = (String) ((ChargeListActivity) getActivity()).getParam("longitude");
        latitude = (String) ((ChargeListActivity) getActivity()).getParam("latitude");
        userLng = (String) ((ChargeListActivity) getActivity()).getParam("userLng");
        userLat = (String) ((ChargeListActivity) getActivity()).getParam("userLat");

        mAdapter = new ChargeAdapter(mChargeStationList);
        // The model starts with both filters at "-1", meaning all types and all states.
        mListModel = new ChargeListModel(longitude, latitude, userLng, userLat, mChargeType, mChargeOperation);
        mListPresent = new BaseListPresent(mListModel);

        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mChargeStationList);
        // Single-page mode: the layout loads all results at once with no paging.
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);

        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(10), R.color.app_new_default_bg));
        mLayout.setEmptyText("附近没有可用的充电站");
        // init is called after data, adapter, presenter, decoration and empty text are all set, so
        // it sees the whole configuration.
        mLayout.init();
        mLayout.getRecyclerView().addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) { //快速点击问题
                    return;
                }
                // The station comes from the list shared with the adapter, so position matches the
                // tapped row.
                OpenUtils.openChargePileListActivty(getActivity(), mChargeStationList.get(position));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) { //快速点击问题
                    return;
                }
                // Latitude, longitude and park id are turned into strings with + "" before being
                // passed to navigation.
                OpenUtils.openNavigationActivity(getActivity(), mAdapter.getItem(position).getLat() + "",
                        mAdapter.getItem(position).getLng() + "", mAdapter.getItem(position).getParkId() + "");
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    /**
     * Starts at 0, so tapping an option tab before either header changes the charge type.
     */
    private int chooseState = 0; // 0 类型  1 状态

    @OnClick({R.id.tv_charge_type, R.id.tv_charge_state, R.id.tv_tab01, R.id.tv_tab02, R.id.tv_tab03})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) { //快速点击问题
            return;
        }
        // The header cases only restyle the view and relabel the tabs. The tab cases change a
        // filter and reload.
        switch (view.getId()) {
            case R.id.tv_charge_type:
                chooseState = 0;
                mTvChargeType.setTextColor(Res.getColor(R.color.color_333));
                mTvChargeState.setTextColor(Res.getColor(R.color.color_999));
                mVLeft.setVisibility(View.VISIBLE);
                mVRight.setVisibility(View.INVISIBLE);
                mTvTab01.setText("所有类型");
                mTvTab02.setText("快充");
                mTvTab03.setText("慢充");
                // Tab 3 is shown and enabled again here because the state header hides and
                // disables it.
                mTvTab03.setVisibility(View.VISIBLE);
                mTvTab03.setEnabled(true);

                // Highlights the tab that matches the current type code. A code outside "-1", "1"
                // and "2" leaves the tab styles as they were.
                switch (mChargeType) {
                    case "-1":selectTab(mTvTab01);
                        break;
                    case "1":selectTab(mTvTab02);
                        break;
                    case "2":selectTab(mTvTab03);
                        break;
                }
                break;
            case R.id.tv_charge_state:
                chooseState = 1;
                mTvChargeType.setTextColor(Res.getColor(R.color.color_999));
                mTvChargeState.setTextColor(Res.getColor(R.color.color_333));
                mVLeft.setVisibility(View.INVISIBLE);
                mVRight.setVisibility(View.VISIBLE);
                mTvTab01.setText("所有状态");
                mTvTab02.setText("运营中");
                // Operating state has only two options, so the third tab is hidden and disabled.
                mTvTab03.setVisibility(View.INVISIBLE);
                mTvTab03.setEnabled(false);

                switch (mChargeOperation) {
                    case "-1":selectTab(mTvTab01);
                        break;
                    case "1":selectTab(mTvTab02);
                        break;
                    case "0":selectTab(mTvTab03);
                        break;
                }
                break;
            case R.id.tv_tab01:
                // chooseState decides which filter the tab edits. For example, after the state
                // header is tapped, chooseState is 1, so tapping tab 2 sets mChargeOperation to
                // "1" while mChargeType keeps its value.
                if (chooseState == 0) {
                    mChargeType = "-1";
                } else {
                    mChargeOperation = "-1";
                }
                selectTab(mTvTab01);
                // Both setters are called on every tab tap, so the model always carries both
                // current codes before loadData asks for a new list.
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeOperation(mChargeOperation);
                mLayout.loadData();
                break;
            case R.id.tv_tab02:
                if (chooseState == 0) {
                    mChargeType = "1";
                } else {
                    mChargeOperation = "1";
                }
                selectTab(mTvTab02);
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeOperation(mChargeOperation);
                mLayout.loadData();
                break;
            case R.id.tv_tab03:
                if (chooseState == 0) {
                    mChargeType = "2";
                } else {
                    mChargeOperation = "0";
                }
                selectTab(mTvTab03);
                mListModel.setChargeType(mChargeType);
                mListModel.setChargeOperation(mChargeOperation);
                mLayout.loadData();
                break;
        }
    }

    /**
     * Compares by reference, so only the exact tab instance passed in gets the main color and
     * rounded background. Each other tab in the list turns grey and loses its background.
     */
    private void selectTab(TextView select) {
        for (TextView textView : tabs) {
            if (textView == select) {
                textView.setTextColor(Res.getColor(R.color.app_new_color));
                textView.setBackgroundDrawable(Res.getDrawable(R.drawable.shape_round_btn_main22));
            } else {
                textView.setTextColor(Res.getColor(R.color.color_999));
                textView.setBackgroundDrawable(null);
            }
        }
    }
}
