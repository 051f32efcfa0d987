/*
 * Builds the balance-history list. initWidget wires a BalanceAdapter, a BalanceModel wrapped in a
 * BaseListPresent, and the shared mListData into a LoadingListLayout over the root view, with a
 * page size of 10 and an empty-state message. Fetching is left to loadData, which runs from the
 * activity's onResume or from a no-network retry.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.R;
import com.tallavia.android.adapter.BalanceAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.BalanceDetails;
import com.tallavia.android.model.BalanceModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

public class BalanceDetailViewDelegate extends ViewDelegate {
    /**
     * Created in the constructor so that the adapter and the layout receive the same list
     * instance.
     */
    private ArrayList<BalanceDetails.BalanceDetailsItem> mListData;
    public LoadingListLayout<BalanceDetails.BalanceDetailsItem> mLayout;
    private BaseListPresent mListPresent;
    private BalanceModel mListModel;
    private BalanceAdapter mAdapter;

    public BalanceDetailViewDelegate() {
        mListData = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new BalanceAdapter(getActivity(), mListData);
        mListModel = new BalanceModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        mLayout.setPageSize(10);
        // Initial loading is off, so BalanceDetailActivity.onResume makes the first fetch.
        mLayout.setEnableInitData(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无余额变动记录");
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(),Res.dp2px(20),R.color.color_f9f9f9,true));
        mLayout.init();

    }

    @Override
    public void onNotNetRefresh() {
        // A retry after a network failure reloads through the same layout and presenter.
        mLayout.loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_balance_detail;
    }
}
