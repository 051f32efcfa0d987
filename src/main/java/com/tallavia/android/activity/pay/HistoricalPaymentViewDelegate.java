/*
 * Displays a fixed list of OrderDetail.ParkOrder items, passed in as the activity's "data"
 * parameter, in a vertical RecyclerView with 20dp dividers. There is no paging or network load;
 * the whole list comes from the caller.
 */
package com.tallavia.android.activity.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tallavia.android.R;
import com.tallavia.android.adapter.HistoricalViewOrderAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderDetail;
import com.tallavia.android.util.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoricalPaymentViewDelegate extends ViewDelegate {

    /**
     * Starts as an empty list but is replaced by the caller's list in initWidget.
     */
    private List<OrderDetail.ParkOrder> datas = new ArrayList<>();

    private HistoricalViewOrderAdapter adapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_historical_payment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        datas = (List<OrderDetail.ParkOrder>) getActivity().getParam("data");
        // A null or empty list closes the screen at once, and the return skips building the
        // RecyclerView.
        if (NullUtils.isEmpty(datas)) {
            getActivity().finish();
            return;
        }
        RecyclerView cyclerView = (RecyclerView) bindView(R.id.cycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        cyclerView.setLayoutManager(layoutManager);
        cyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.app_new_default_bg));
        // The adapter gets the same list instance the caller passed in.
        adapter = new HistoricalViewOrderAdapter(datas);
        cyclerView.setAdapter(adapter);

    }
}
