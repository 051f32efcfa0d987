/*
 * Shows a paged list of points changes and keeps it current. initWidget registers with EventBus
 * and wires the adapter, IntegralModel and BaseListPresent into a LoadingListLayout, all sharing
 * one mListData list. An IntegralExchangeEvent, posted after a coupon exchange, makes the
 * presenter reload the list, and destroy unregisters from EventBus.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.R;
import com.tallavia.android.adapter.IntegralAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.PointsDetails;
import com.tallavia.android.event.IntegralExchangeEvent;
import com.tallavia.android.model.IntegralModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralDetailDelegate extends ViewDelegate {

    /**
     * The same list instance is given to both the adapter and the layout, so it has to be changed
     * in place rather than replaced.
     */
    private ArrayList<PointsDetails.PointsDetailsItem> mListData = new ArrayList<>();
    private IntegralAdapter mAdapter;
    private LoadingListLayout<PointsDetails.PointsDetailsItem> mLayout;
    private IntegralModel mListModel;
    private BaseListPresent mListPresent;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_integeral_detail;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // EventBus throws if this object registers twice, so initWidget must run only once for
        // each delegate before destroy unregisters it.
        EventBus.getDefault().register(this);
        mAdapter = new IntegralAdapter(getActivity(), mListData);
        mListModel = new IntegralModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无积分变动记录");
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.color_f9f9f9, true));
        // init runs last, after the data, adapter, presenter and empty text are all set.
        mLayout.init();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceEventEvent(IntegralExchangeEvent integralExchangeEvent) {
        // Delivered on the main thread, so the presenter reload can touch the list views directly.
        mListPresent.loadData(0,false);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNotNetRefresh() {
        mLayout.loadData();
    }


}
