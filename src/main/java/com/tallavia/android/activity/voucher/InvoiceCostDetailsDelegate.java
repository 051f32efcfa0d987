/*
 * Shows a single-page, non-refreshable list of the child cost items that the host activity
 * received under the "data" parameter. initWidget builds an adapter over mListData, a model that
 * holds the passed-in items, and a list presenter over that model, then hands all of them to a
 * LoadingListLayout that shares the same mListData list. init is called last, after the data,
 * adapter, presenter, divider and empty text are set.
 */
package com.tallavia.android.activity.voucher;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InvoiceCostDetailsAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.model.InvoiceCostDetailsModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCostDetailsDelegate extends ViewDelegate {

    /**
     * The same instance is given to both the adapter and the layout, so both work on one set of
     * rows.
     */
    private ArrayList<InvoiceHistoryEntity.InvoiceChildItem> mListData = new ArrayList<>();
    private InvoiceCostDetailsAdapter mAdapter;
    private LoadingListLayout<InvoiceHistoryEntity.InvoiceChildItem> mLayout;
    private BaseListPresent mListPresent;
    private InvoiceCostDetailsModel mListModel;

    @Override
    public void initWidget() {
        super.initWidget();
        List<InvoiceHistoryEntity.InvoiceChildItem> childItemList =
                (List<InvoiceHistoryEntity.InvoiceChildItem>) getActivity().getParam("data");
        mAdapter = new InvoiceCostDetailsAdapter(getActivity(), mListData);
        mListModel = new InvoiceCostDetailsModel(childItemList);
        mListPresent = new BaseListPresent<>(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mListData);
        // One page is requested and pull-to-refresh is off, since the model is built from the
        // items passed in.
        mLayout.setOnlyOnePage(true);
        mLayout.setEnableRefresh(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(15), R.color.app_new_default_bg, true));
        mLayout.setEmptyText("暂无记录");
        // Runs after every setting above, so the layout starts with its full configuration.
        mLayout.init();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_cost_detail;
    }
}
