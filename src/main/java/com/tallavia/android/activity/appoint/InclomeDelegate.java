/*
 * Sets up a paged earnings list. One list object is shared by the loading layout and the adapter,
 * InClomeModel supplies the data through BaseListPresent, and init starts the first load.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InClomeAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InClome;
import com.tallavia.android.model.InClomeModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

/**
 * 收益明细
 */
public class InclomeDelegate extends ViewDelegate {

    private LoadingListLayout<InClome> mLayout;

    @Override
    public void initWidget() {
        super.initWidget();
        // The same list goes to setData and to the adapter, so the layout and the adapter work on
        // one copy of the rows.
        ArrayList<InClome> data = new ArrayList<>();
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(data);
        mLayout.setOnlyOnePage(false);
        // Paging stays on (setOnlyOnePage false) with 20 rows per page.
        mLayout.setPageSize(20);
        mLayout.setAdapter(new InClomeAdapter(data));
        mLayout.setPresent(new BaseListPresent<>(new InClomeModel()));
        mLayout.setEmptyText("暂无收益");
        mLayout.init();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_inclome;
    }
}
