/*
 * Lists the entries of a ParkingLockMode and routes a tapped entry either to a leave countdown
 * screen or to order payment. initWidget reads the mode from the activity's "data" parameter and,
 * if it is present, builds the adapter, shows the lock's item number and loads its entries. Each
 * tapped ParkingLock is wrapped in a new OrderStatus before being handed on.
 */
package com.tallavia.android.activity.pay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.PayParkingLockAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingLock;
import com.tallavia.android.entity.ParkingLockMode;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.utils.Res;
import com.widget.lib.view.SpacingItemDecoration;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;

public class PayParkingLockViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;
    @Bind(R.id.view_lock)
    View view;
    @Bind(R.id.tv_parking_lock)
    AlphaTextView textViewParkItemNo;
    @Bind(R.id.rv_data)
    RecyclerView recyclerView;

    private PayParkingLockAdapter mAdapter;
    private ParkingLockMode mode;

    @Override
    public void initWidget() {
        headTitleView.setHeadTitle("计时计费");
        headTitleView.showBackBtn(false);
        // The back button is hidden, and the right-hand icon closes the screen instead.
        headTitleView.setRightBtn(R.mipmap.ic_delete, view -> getActivity().finish());
        mode = (ParkingLockMode) getActivity().getParam("data");
        // With no mode, the list never gets an adapter and the screen shows only the title bar.
        if (NullUtils.isNotNull(mode)) {
            mAdapter = new PayParkingLockAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, Res.dp2px(20), false));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(true);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                ParkingLock parkingLockData = mAdapter.getItem(position);
                OrderStatus data = new OrderStatus(parkingLockData);
                // A sub-code of "LEAVE_COUNT_DOWN_VIEW", in any letter case, opens
                // TimeLeaveActivity with the order number, this activity's simple class name and
                // the order, then closes this screen. Any other entry opens order payment with the
                // argument 2 and keeps this screen open.
                if ("LEAVE_COUNT_DOWN_VIEW".equalsIgnoreCase(parkingLockData.getSubCode())) {
                    Intent intent = new Intent(getActivity(), TimeLeaveActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    intent.putExtra("fromName", getActivity().getClass().getSimpleName());
                    intent.putExtra("data", data);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    OpenActivity.openOrderPayAty(getActivity(), data, 2);
                }
            });
            textViewParkItemNo.setText(mode.getParkItemNo());
            // Entries are loaded after the click listener is in place.
            mAdapter.replaceData(mode.getList());
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_pay_parking_lock;
    }
}
