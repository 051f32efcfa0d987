/*
 * Lists the user's charging records and opens the detail screen for the tapped record. initWidget
 * wires one shared list through the adapter, ChargeRecordModel, the BaseListPresent and a
 * LoadingListLayout, which shows a placeholder when the list is empty. A tap passes that row's
 * order number to ChargeRecordDetailActivity. onNotNetRefresh reloads through the layout.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChargeRecordAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeRecordBean;
import com.tallavia.android.model.ChargeRecordModel;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.OnItemClickListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

public class ChargeRecordViewDelagate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;

    private LoadingListLayout<ChargeRecordBean> mLayout;
    private ChargeRecordAdapter mAdapter;
    private ChargeRecordModel mListModel;
    private BaseListPresent mListPresent;

    /**
     * This one list instance is given to both the adapter and the layout, so they see the same
     * records.
     */
    private ArrayList<ChargeRecordBean> mListData = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("充电记录");
        // The adapter, model, presenter and layout are built and configured before mLayout.init(),
        // and the layout holds the presenter that drives loading.
        mAdapter = new ChargeRecordAdapter(mListData);
        mListModel = new ChargeRecordModel();
        mListPresent = new BaseListPresent<>(mListModel);
        mLayout = new LoadingListLayout<ChargeRecordBean>(rootView);
        mLayout.setData(mListData);
        // Marks the list as a single page, so the layout is told not to expect further pages.
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无记录");
        mLayout.init();

        // The divider and click listener go on the RecyclerView obtained after init().
        mLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.app_new_default_bg, true));
        mLayout.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                // The row is taken from the adapter at the tapped position, and its orderGunNo
                // goes under the key the detail delegate reads.
                ChargeRecordBean bean = mAdapter.getItem(position);
                bundle.putString("orderGunNo", bean.getOrderGunNo());
                getActivity().startActivity(ChargeRecordDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onNotNetRefresh() {
        // Retries by asking the layout to load again through its presenter.
        mLayout.loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_my_charge_record;
    }
}
