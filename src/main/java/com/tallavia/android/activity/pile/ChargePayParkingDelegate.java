/*
 * Shows the charge bill for one charging order and, when the user has parking orders, a way to go
 * on to pay for parking. initWidget reads orderGunNo from the intent and starts two independent
 * requests: the order detail, which fills the price, texts and rule list, and the parking
 * indicator, which decides whether the parking section appears and what the pay button does. The
 * two callbacks may arrive in either order, since neither depends on the other. Every exit path
 * ends in closePage, which shuts down the station and pile list screens along with this one.
 */
package com.tallavia.android.activity.pile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.my.CarStoppingActivty;
import com.tallavia.android.adapter.ChargeRulesOrderAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.entity.MainVehicleMap;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ListViewForScrollView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;

/**
 * 充电扣费
 */
public class ChargePayParkingDelegate extends ViewDelegate {

    @Bind(R.id.img_close)
    AlphaImageView mImgClose;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_du)
    TextView mTvDu;
    @Bind(R.id.tv_plateno)
    TextView mTvPlateno;
    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;
    @Bind(R.id.tv_pay)
    AlphaTextView mTvPay;
    @Bind(R.id.ll_park)
    LinearLayout mLlPark;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    /**
     * Starts empty and is filled in place by initOrderData.
     */
    private ChargeRulesOrderAdapter mAdapter;

    /**
     * Order number taken from the intent extra "orderGunNo". It is null when that extra is absent.
     */
    private String orderGunNo;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_charge_pay_parking_rate;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderGunNo = (getActivity().getIntent().getStringExtra("orderGunNo"));

        // The adapter is attached before any data arrives, so later updates only need
        // notifyDataSetChanged.
        mAdapter = new ChargeRulesOrderAdapter(getActivity(), new ArrayList<>());
        mLvData.setAdapter(mAdapter);

        loadData();
        getParkList();
    }

    private void loadData() {
        // Requests the order detail for orderGunNo. Success fills the screen through
        // initOrderData.
        ChargeImpl.get().gunElecOrderInfo(orderGunNo, new OnLoadDataListener<ChargeOrderDetail>() {
            @Override
            public void onSuccess(final ChargeOrderDetail data) {
                initOrderData(data);
            }

            // On failure the views keep their layout defaults and a dialog offers to load again.
            @Override
            public void onFailure(String message) {
                // Skips the dialog when the activity is already finishing, because showing a
                // dialog on a finishing activity can fail with a window token error.
                if (getActivity().isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry calls loadData again, so each later failure shows a fresh
                                // dialog.
                                loadData();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    private void initOrderData(ChargeOrderDetail data) {
        // The list is cleared before adding, so a retried load replaces the rule rows instead of
        // appending to them.
        mAdapter.removeAll();
        mAdapter.addAll(data.getParkElecList());
        mAdapter.notifyDataSetChanged();
        // %1s is %s with a minimum width of 1, so for example money "12.5" prints as "¥12.5".
        mTvPrice.setText(String.format("¥%1s", data.getMoney()));
        mTvNo.setText(String.format("订单编号: %1s", data.getOrderGunNo()));
        mTvDu.setText(String.format("充电用量: %1s度", data.getElecNum()));
        mTvName.setText(String.format("车        场: %1s", data.getParkName()));
        mTvPlateno.setText(String.format("车  位  号: %1s", data.getParkItemNo()));
        // startTime and endTime must be decimal number strings, because Long.parseLong throws
        // NumberFormatException otherwise. Each is formatted by TimeUtil.getDate2, and the two are
        // joined with "-".
        String time = TimeUtil.getDate2(Long.parseLong(data.getStartTime()))+"-"+TimeUtil.getDate2(Long.parseLong(data.getEndTime()));
        mTvTime.setText(String.format("充电时间: %1s", time));
    }

    private void getParkList() {
        APIManager.get().indicator(new OnLoadDataListener<MainVehicleMap>() {
            @Override
            public void onSuccess(final MainVehicleMap data) {
                // An empty or null parking list hides the parking section, as a failed request
                // does, so the pay button is then never shown.
                if (NullUtils.isEmpty(data.getList())) {
                    mLlPark.setVisibility(View.GONE);
                } else {
                    updateUI(data);
                }
            }

            @Override
            public void onFailure(String message) {
                mLlPark.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                closePage();
                break;
        }
    }

    /**
     * Only call this with a non-empty list, because the single-order branch reads element 0. It is
     * public, and getParkList only calls it after the empty check.
     */
    public void updateUI(final MainVehicleMap data) {
        mLlPark.setVisibility(View.VISIBLE);

        // With more than one parking order, the pay button passes the whole map to
        // CarStoppingActivty so the user can choose, then closes this page. With exactly one
        // order, it queries that order's status directly.
        if (data.getList().size() > 1) {
            mTvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) { //快速点击问题
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CarStoppingActivty.class);
                    // Passing data as an extra requires MainVehicleMap to be Parcelable or
                    // Serializable.
                    intent.putExtra("data", data);
                    getActivity().startActivity(intent);
                    closePage();
                }
            });
        } else {
            mTvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) { //快速点击问题
                        return;
                    }
                    indicator(data.getList().get(0).getOrderNo());
                }
            });
        }
    }

    /**
     * Kills both list screens before finishing this one, so the user does not come back to the
     * station or pile list.
     */
    private void closePage(){
        AppContext.getApplication().killActivity(ChargeListActivity.class);
        AppContext.getApplication().killActivity(ChargePileListActivty.class);
        getActivity().finish();
    }

    private void indicator(String orderNo){
        // Success and failure both close the page. codeEqual leaves it open.
        Utils.queryOrderStatus(getActivity(), orderNo, "", new OnOrderStatusListener() {
            @Override
            public void onSuccess(Object result) {
                closePage();
            }

            @Override
            public void onFailure(String message) {
                closePage();
            }

            @Override
            public void codeEqual(OrderStatus orderStatus) {

            }
        });
    }
}
