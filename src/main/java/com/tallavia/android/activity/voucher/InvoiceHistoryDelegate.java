/*
 * Lists invoice history entries in one page, using InvoiceHistoryModel behind a list presenter and
 * showing an empty-state text when there are no rows. Tapping a row passes that row's entry to
 * InvoiceDetailActivity under "data". A refresh after a lost network connection reloads the list
 * through the layout.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InvoiceHistoryAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.model.InvoiceHistoryModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

public class InvoiceHistoryDelegate extends ViewDelegate {

    /**
     * Shared by the adapter and the layout; the click handler indexes into it, so adapter
     * positions must match this list.
     */
    private ArrayList<InvoiceHistoryEntity.InvoiceHistoryItem> mListData = new ArrayList<>();
    private InvoiceHistoryAdapter mAdapter;
    private LoadingListLayout<InvoiceHistoryEntity.InvoiceHistoryItem> mLayout;
    private BaseListPresent mListPresent;
    private InvoiceHistoryModel mListModel;

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new InvoiceHistoryAdapter(getActivity(), mListData);
        mAdapter.setOnItemClickListener(position -> {
            //查看发票详情
            Intent intent = new Intent(getActivity(), InvoiceDetailActivity.class);
            // putExtra needs InvoiceHistoryItem to be Serializable or Parcelable;
            // InvoiceDetailDelegate reads it back as the "data" parameter.
            intent.putExtra("data", mListData.get(position));
            getActivity().startActivity(intent);
        });
        // Built with no arguments, unlike the cost list's model, which takes its items from the
        // caller.
        mListModel = new InvoiceHistoryModel();
        mListPresent = new BaseListPresent<>(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mListData);
        // One page is requested, but pull-to-refresh stays enabled here, while the cost list turns
        // it off.
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(15), R.color.color_f9f9f9, true));
        mLayout.setEmptyText("暂无记录");
        mLayout.init();
    }

    @Override
    public void onNotNetRefresh() {
        // Reloads through the layout, so the same presenter and backing list are reused.
        mLayout.loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoicehistory;
    }
}
